/*
 * Binding adapters that map layout attributes onto views: sizes and margins, list contents for
 * RecyclerView and ViewPager2, touch and click handlers, paging updates, fades, tints, drawables
 * and constraint values. List adapters act only when the view already holds a MultiTypeAdapter or
 * BaseFragmentAdapter, and otherwise drop the data. setPagingData resets the bound PagingData
 * action to Idle after applying it. setFadeInOrOut uses a view tag to choose between an instant
 * change and an animation.
 */
@file:JvmName("ViewBindingAdapterKt")
@file:JvmMultifileClass

package app.bindings

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.DrawableUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.litao.slider.NiftySlider
import com.pelneren.moss.common.model.Unique
import androidx.viewpager2.widget.ViewPager2 as SafeViewPager2
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.util.applyBottomInset
import com.pelneren.moss.common.util.applyDynamicHeight
import com.pelneren.moss.common.util.applyDynamicWidth
import com.pelneren.moss.common.util.applyMarginBottom
import com.pelneren.moss.common.util.applyMarginEnd
import com.pelneren.moss.common.util.applyMarginLeft
import com.pelneren.moss.common.util.applyMarginRight
import com.pelneren.moss.common.util.applyMarginStart
import com.pelneren.moss.common.util.applyMarginTop
import com.pelneren.moss.common.util.applyTopInset
import com.pelneren.moss.common.util.expandTouchArea
import com.pelneren.moss.common.util.fadeIn
import com.pelneren.moss.common.util.fadeOut
import com.pelneren.moss.common.util.getColor
import com.pelneren.moss.common.util.hide
import com.pelneren.moss.common.util.isClickEnabled
import com.pelneren.moss.common.util.runOnLayout
import com.pelneren.moss.common.util.setGreyMode
import com.pelneren.moss.common.util.show
import com.pelneren.moss.common.util.whenNotComputingLayout
import app.util.mainHandler
import app.log.LogFlags
import app.log.Logger
import app.adapter.BaseFragmentAdapter
import app.paging.PagingAction
import app.paging.PagingData
import com.drakeet.multitype.MultiTypeAdapter as ListAdapter

@BindingAdapter("android:layout_height")
fun setLayoutHeight(view: View, value: Float) {
    // Float to Int truncates toward zero, so 12.7 becomes 12. Reassigning the same params object
    // makes the view request a new layout, which changing the fields alone does not.
    view.layoutParams.let {
        it.height = value.toInt()
        view.layoutParams = it
    }
}

@BindingAdapter("android:layout_width")
fun setLayoutWidth(view: View, value: Float) {
    view.layoutParams.let {
        it.width = value.toInt()
        view.layoutParams = it
    }
}

@BindingAdapter("listData")
@SuppressLint("NotifyDataSetChanged")
fun setListData(recyclerView: RecyclerView, list: List<Any>?) {
    // A null list leaves the adapter's items unchanged.
    if (list != null) {
        if (recyclerView.adapter == null) {
            // With no adapter yet, the list is submitted again from a posted message, by which
            // time an adapter may be set. The immediate call below then does nothing, because
            // submitList only acts on a MultiTypeAdapter.
            recyclerView.post {//没有adapter方式，延后执行
                recyclerView.submitList(list)
            }
        }
        recyclerView.submitList(list)
    }
}

@BindingAdapter(value = ["listData", "currentItem", "userInputEnable"], requireAll = false)
@SuppressLint("NotifyDataSetChanged")
fun setViewPagerData(
    viewPager2: ViewPager2,
    list: List<Any>?,
    currentItem: Int? = -1,
    userInputEnable: Boolean? = true
) {
    // Data binding passes null for an unbound userInputEnable, which leaves swiping on.
    viewPager2.isUserInputEnabled = userInputEnable ?: true
    // Only a BaseFragmentAdapter receives the list. With any other adapter, or none, the list is
    // ignored, while the input flag above still applies.
    list?.let {
        val adapterTmp = (viewPager2.adapter as? BaseFragmentAdapter<*>) ?: return@let
        // toMutableList copies the bound list. The cast is unchecked at runtime, so the elements
        // are expected to be Unique already.
        adapterTmp.setData(it.toMutableList() as MutableList<Unique>)
        // No change details are known here, so every page is rebound.
        adapterTmp.notifyDataSetChanged()
        // An unbound currentItem (null from data binding) or -1 keeps the current page.
        if (currentItem != null && currentItem >= 0) {
            viewPager2.setCurrentItem(currentItem, false)
        }
    }
}

/**
 * Only a MultiTypeAdapter is updated, and for any other adapter or null this has no effect. The
 * whole list replaces the items and every row is rebound.
 */
private fun RecyclerView.submitList(list: List<Any>?) {
    if (list != null) {
        when (val adapterTmp = this.adapter) {
            is ListAdapter -> {
                whenNotComputingLayout {
                    adapterTmp.items = list
                    adapterTmp.notifyDataSetChanged()
                }
            }
        }
    }
}

@BindingAdapter("listDataToBottom")
@SuppressLint("NotifyDataSetChanged")
fun setListDataToBottom(recyclerView: RecyclerView, list: List<Any>?) {
    if (list != null) {
        when (val adapter = recyclerView.adapter) {
            is ListAdapter -> {
                recyclerView.whenNotComputingLayout {
                    // Whether the list was empty before decides the scroll. Going from empty to 5
                    // items jumps straight to index 4, while going from 3 items to 5
                    // smooth-scrolls to index 4.
                    val lastIsEmpty = adapter.items.isEmpty()
                    adapter.items = list
                    adapter.notifyDataSetChanged()
                    // An empty new list leaves the scroll position alone, since lastIndex would be
                    // -1.
                    if (adapter.items.isEmpty()) return@whenNotComputingLayout
                    if (!lastIsEmpty) {
                        recyclerView.smoothScrollToPosition(list.lastIndex)
                    } else {
                        recyclerView.scrollToPosition(list.lastIndex)
                    }
                }
            }
        }

    }
}


/**
 * The margin adapters below truncate the Float dimension to whole pixels and delegate to the
 * matching util extension.
 */
@BindingAdapter("android:layout_marginBottom")
fun setMarginBottom(view: View, value: Float) {
    view.applyMarginBottom(value.toInt())
}

@BindingAdapter("android:layout_marginEnd")
fun setMarginEnd(view: View, value: Float) {
    view.applyMarginEnd(value.toInt())
}

@BindingAdapter("android:layout_marginLeft")
fun setMarginLeft(view: View, value: Float) {
    view.applyMarginLeft(value.toInt())
}

@BindingAdapter("android:layout_marginRight")
fun setMarginRight(view: View, value: Float) {
    view.applyMarginRight(value.toInt())
}

@BindingAdapter("android:layout_marginStart")
fun setMarginStart(view: View, value: Float) {
    view.applyMarginStart(value.toInt())
}

@BindingAdapter("android:layout_marginTop")
fun setMarginTop(view: View, value: Float) {
    view.applyMarginTop(value.toInt())
}

@SuppressLint("ClickableViewAccessibility")
@BindingAdapter(
    value = ["onDoubleTap", "onSingleTap", "onInterceptTouch", "onTouchDirection"],
    requireAll = false
)
/**
 * Each binding builds a new GestureDetector and replaces the view's touch listener. Any handler
 * left unbound is null, and its gesture goes unhandled.
 */
fun setOnGestureListeners(
    view: View,
    doubleTapListener: GestureDetector.OnDoubleTapListener?,
    singleTapListener: ImageInfo? = null,
    touchListener: OfflineConfig? = null,
    upTouchListener: TouchDirectionListener? = null,
) {
    val detector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
        // Read lazily on the first scroll, in pixels scaled for the device.
        private val touchSlop: Int by lazy {
            ViewConfiguration.get(view.context).scaledTouchSlop
        }

        // A double tap counts as handled whenever a listener exists, whatever that listener
        // returns.
        override fun onDoubleTap(e: MotionEvent): Boolean {
            doubleTapListener?.onDoubleTap(e)
            return doubleTapListener != null
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return singleTapListener?.onTap(e) == true
        }

        // The distances are the movement since the previous scroll event, measured as previous
        // minus current, so distanceY above the slop means the finger moved up by more than the
        // slop in one step. Each check overwrites ret: with distanceY 20, distanceX -30 and slop
        // 8, both onDownSwipe and onLeftSwipe run, and onLeftSwipe's result is returned.
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            var ret = false
            if (distanceY > touchSlop) {
                ret = upTouchListener?.onDownSwipe() == true
            }
            if (distanceY < -touchSlop) {
                ret = upTouchListener?.onUpSwipe() == true
            }
            if (distanceX > touchSlop) {
                ret = upTouchListener?.onRightSwipe() == true
            }
            if (distanceX < -touchSlop) {
                ret = upTouchListener?.onLeftSwipe() == true
            }
            return ret
        }
    })
    // The detector sees every event. When onInterceptTouch is bound, its result alone decides
    // whether the event is consumed; otherwise the detector's result does.
    view.setOnTouchListener { _: View?, event: MotionEvent ->
        detector.onTouchEvent(event).let {
            if (touchListener != null) {
                return@setOnTouchListener touchListener.onTouch(event)
            }
            else {
                return@setOnTouchListener it
            }
        }
    }
}

@BindingAdapter("onSingleClick")
fun setOnSingleClick(view: View, option: ModelOption?) {
    // A null option leaves any existing click listener in place.
    if (option == null) return
    view.setOnClickListener {
        // isClickEnabled is one shared top-level flag, so a click on any view using this adapter
        // blocks clicks on all of them for 500 ms.
        if (isClickEnabled) {
            isClickEnabled = false
            getMainHandler().postDelayed({ isClickEnabled = true }, 500)
            option.onClick(view)
        }
    }
}

@SuppressLint("NotifyDataSetChanged")
@BindingAdapter(value = ["pagingData", "currentItem"], requireAll = false)
fun setPagingData(
    viewPager2: SafeViewPager2,
    pagingData: PagingData?,
    changeIndex: ChangeIndex? = ChangeIndex(-1)
) {
    // Work is done when a paging action is pending, when no currentItem is bound (data binding
    // passes null), or when the pager is not on the requested page.
    if ((pagingData != null && pagingData.action != PagingAction.Idle) || changeIndex == null || viewPager2.currentItem != changeIndex.currentIndex) {
        val adapterTmp = (viewPager2.adapter as? BaseFragmentAdapter<*>) ?: return
        // Captured before setData so that InsertLatest reports at the old end: with 10 items and
        // sizeValue 5, it notifies an insert of 5 at position 10.
        val datasize: Int = adapterTmp.items.size

        // Data is replaced when the item count changed or on a refresh. Any other same-size
        // update is not applied here.
        if (pagingData != null && (adapterTmp.items.size != pagingData.items.size || pagingData.action == PagingAction.Refresh)) {
            //更新数据
            adapterTmp.setData(pagingData.items.toMutableList())
            // InsertOldest reports a range at the front, DeleteItem a single removal, and
            // LoadLatest and Refresh a full rebind. Any other action, Idle included, swaps the
            // data without a notification.
            when(val pagingType = pagingData.action) {
                is PagingAction.InsertOldest -> {
                    adapterTmp.notifyItemRangeInserted(0, pagingType.sizeValue)
                }
                is PagingAction.InsertLatest -> {
                    adapterTmp.notifyItemRangeInserted(datasize, pagingType.sizeValue)
                }
                PagingAction.LoadLatest -> {
                    adapterTmp.notifyDataSetChanged()
                }
                PagingAction.Refresh -> {
                    adapterTmp.notifyDataSetChanged()
                }
                is PagingAction.DeleteItem -> {
                    adapterTmp.notifyItemRemoved(pagingType.positionValue)
                }
                else -> {}
            }
            Logger.logDebug(
                tag = "SafeViewPager2",
                LogFlags(true)
            ) { "update data,currentItem:${changeIndex}，pagingData.action:${pagingData.action}--datasize:${adapterTmp.items.size}" }
        }
        if (changeIndex != null && changeIndex.currentIndex >= 0) {
            // When the pager already shows a non-zero target, setCurrentItem is posted to run in a
            // later main-thread message. Index 0 and any other target are set at once.
            if (changeIndex.currentIndex == viewPager2.currentItem && changeIndex.currentIndex != 0) {
                Logger.logDebug(tag = "SafeViewPager2") { "update setCurrentItem post:${changeIndex}，datasize:@{}" }
                getMainHandler().post {
                    viewPager2.setCurrentItem(changeIndex.currentIndex, changeIndex.isSmoothScroll)
                }
            } else {
                Logger.logDebug(tag = "SafeViewPager2") { "update setCurrentItem:${changeIndex}，datasize:@{}" }
                viewPager2.setCurrentItem(changeIndex.currentIndex, changeIndex.isSmoothScroll)
            }

        }

        // This mutates the caller's PagingData so that re-binding the same object does not replay
        // an insert or delete. After that, only a size change or a new action replaces the data.
        if (pagingData != null) {
            pagingData.action = PagingAction.Idle
        }
    }
}

@BindingAdapter("android:rotation")
fun setRotationValue(view: View, value: Float) {
    view.rotation = value
}

@BindingAdapter("safeSelection")
fun setSafeSelection(view: EditText, index: Int) {
    // The index is capped at the text length, so 10 on "abc" selects position 3. Only the upper
    // bound is clamped.
    runOnLayout {
        view.setSelection(
            view.text.length.coerceAtMost(index)
        )
    }
}

@BindingAdapter("android:selected")
fun setSelectedState(view: View, selected: Boolean) {
    view.isSelected = selected
}

@BindingAdapter("textBold")
fun setTextBold(view: TextView, bold: Boolean) {
    view.setTypeface(if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
}

@BindingAdapter("tintIfNotTransparent")
fun setTintIfNotTransparent(view: ImageView, color: Int?) {
    if (color == null) return
    // A color equal to the theme's transparent value removes the tint, so the image shows its own
    // colors. A null color leaves the tint as it is.
    if (color == getColor(ThemeRes.Colors.transparent)) {
        view.imageTintList = null
    } else {
        view.imageTintList = ColorStateList.valueOf(color)
    }
}

@BindingAdapter("dynamicValue")
fun setDynamicValue(view: NiftySlider, value: Int?) {
    // A null value moves the slider to 0.
    view.setValue(value?.toFloat() ?: 0F, false)
}

@BindingAdapter("dynamicValueTo")
fun setDynamicValueTo(view: NiftySlider, value: Int?) {
    // Null, zero or negative values keep the current maximum.
    if (value != null && value > 0) {
        view.valueTo = value.toFloat()
    }
}

/**
 * Both attributes must be bound for this adapter to run.
 */
@BindingAdapter("android:scaleX", "android:scaleY")
fun setScaleXY(view: View, x: Float, y: Float) {
    view.scaleX = x
    view.scaleY = y
}

@BindingAdapter("toGreyMode")
fun setToGreyMode(view: View, grey: Boolean?) {
    if (grey == null) return
    view.setGreyMode(grey)
}

@BindingAdapter("visible")
fun setVisible(view: View, visible: Boolean) {
    if (visible) {
        view.show()
    } else {
        view.hide()
    }
}

@BindingAdapter("setupWindowBottomInset")
fun setupWindowBottomInset(view: View, enable: Boolean) {
    if (enable) {
        view.applyBottomInset()
    }
}

@BindingAdapter("setupWindowTopInset")
fun setupWindowTopInset(view: View, enable: Boolean) {
    if (enable) {
        view.applyTopInset()
    }
}

@BindingAdapter("expandTouchDelegate")
fun setExpandTouchDelegate(view: View, expandTouchDelegate: Float) {
    // The same amount, truncated to whole pixels, extends the touch area on all four sides.
    view.expandTouchArea(
        expandTouchDelegate.toInt(),
        expandTouchDelegate.toInt(),
        expandTouchDelegate.toInt(),
        expandTouchDelegate.toInt()
    )
}

@BindingAdapter("fadeInOrOut")
fun setFadeInOrOut(view: View, show: Boolean) {
    // A null tag means nothing has been shown since the view last detached. The listeners
    // registered below clear the tag on detach.
    val fadTag = view.getTag(ThemeRes.Ids.fadeInOrOutTag)

    // Used when the view is not yet attached. On attach, it removes itself and registers a
    // DetachTagListener, so the tag is cleared when the view later detaches.
    val detachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            view.removeOnAttachStateChangeListener(this)
            if (!ViewCompat.isAttachedToWindow(view)) {
                view.setTag(ThemeRes.Ids.fadeInOrOutTag, null)
            } else {
                view.addOnAttachStateChangeListener(DetachTagListener(view, view))
            }
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    // An attached view gets a one-shot listener that clears the tag on its next detach. Each call
    // adds one more such listener.
    if (ViewCompat.isAttachedToWindow(view)) {
        if (!ViewCompat.isAttachedToWindow(view)) {
            view.setTag(ThemeRes.Ids.fadeInOrOutTag, null)
        } else {
            view.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        view.removeOnAttachStateChangeListener(this)
                        view.setTag(ThemeRes.Ids.fadeInOrOutTag, null)
                    }
                }
            )
        }
    } else {
        view.addOnAttachStateChangeListener(detachListener)
    }

    // The first binding after attach sets visibility instantly and stores show as the tag. Later
    // bindings animate with fadeIn or fadeOut, and the tag keeps its first value.
    if (fadTag == null) {
        view.visibility = if (show) View.VISIBLE else View.GONE
        view.setTag(ThemeRes.Ids.fadeInOrOutTag, show)
    } else {
        if (show) view.fadeIn() else view.fadeOut()
    }
}

@BindingAdapter(value = ["itemDecoration"])
fun setItemDecoration(recyclerView: RecyclerView, itemDecoration: RecyclerView.ItemDecoration) {
    // Each binding adds the decoration again, and nothing is removed here.
    recyclerView.addItemDecoration(itemDecoration)
}

@BindingAdapter("layout_constraintHorizontal_bias")
fun setConstraintHorizontalBias(view: View, bias: Float) {
    // The parent must be a ConstraintLayout or the cast throws, and the view needs an id for the
    // lookup.
    val parent = view.parent as ConstraintLayout
    // The set copies every child's constraints from the parent, changes only this view's bias,
    // then writes them all back.
    ConstraintSet().also { set ->
        set.clone(parent)
        set.setHorizontalBias(view.id, bias)
        set.applyTo(parent)
    }
}

@BindingAdapter(value = ["active"])
fun setActiveState(view: TextView, value: Boolean) {
    view.isActivated = value
}

@BindingAdapter(value = ["backgroundTint"])
fun setBackgroundTint(view: View, color: Int?) {
    // A null color leaves the current background tint.
    if (color == null) return
    val colorStateList = ColorStateList.valueOf(color)
    ViewCompat.setBackgroundTintList(view, colorStateList)
}

@SuppressLint("RestrictedApi")
@BindingAdapter(value = ["backgroundTintMode"])
fun setBackgroundTintMode(view: View, mode: Int) {
    // Converts the integer tint-mode value to a PorterDuff.Mode; null is the result for values it
    // does not recognize.
    val colorStateList = DrawableUtils.parseTintMode(mode, null)
    ViewCompat.setBackgroundTintMode(view, colorStateList)
}

@BindingAdapter(value = ["colorFilter"])
fun setColorFilterValue(view: ImageView, color: Int) {
    view.setColorFilter(color)
}

@BindingAdapter(value = ["dynamicConstraintDimensionRatio"])
fun setDynamicConstraintDimensionRatio(view: View, ratio: String?) {
    // A null ratio, or a parent other than ConstraintLayout, leaves the ratio unchanged. The
    // string takes a form such as "16:9", and reassigning the params requests a relayout.
    ratio ?: return
    if (view.parent is ConstraintLayout) {
        val cLayoutParams = (view.layoutParams as ConstraintLayout.LayoutParams)
        cLayoutParams.dimensionRatio = ratio
        view.layoutParams = cLayoutParams
    }
}

@SuppressLint("RestrictedApi")
@BindingAdapter(value = ["drawableEndCompat"])
fun setDrawableEndCompat(view: TextView, drawable: Drawable?) {
    // The padding is saved and written back, so setting the drawable leaves it as it was.
    val padding = view.compoundDrawablePadding
    TextViewBindingAdapter.setDrawableEnd(view, drawable)
    view.compoundDrawablePadding = padding
}

@SuppressLint("RestrictedApi")
@BindingAdapter(value = ["drawableStartCompat"])
fun setDrawableStartCompat(view: TextView, drawable: Drawable?) {
    // Same padding save and restore as above, for the start drawable.
    val padding = view.compoundDrawablePadding
    TextViewBindingAdapter.setDrawableStart(view, drawable)
    view.compoundDrawablePadding = padding
}

@BindingAdapter("dynamicHeight")
fun setDynamicHeight(view: View, height: Int) {
    view.applyDynamicHeight(height)
}

@BindingAdapter("dynamicWidth")
fun setDynamicWidth(view: View, width: Int) {
    view.applyDynamicWidth(width)
}

@BindingAdapter("android:enabled")
fun setEnabledState(view: View, enabled: Boolean) {
    view.isEnabled = enabled
}

@BindingAdapter("android:foreground")
fun setForegroundDrawable(view: View, drawable: Drawable?) {
    view.foreground = drawable
}

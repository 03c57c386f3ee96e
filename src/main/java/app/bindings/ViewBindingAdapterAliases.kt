/*
 * Gives the adapters of ViewBindingAdapter.kt more names and adds two adapters of its own: the
 * onClickCallback click binding and the cornerRadius clip. Nothing else here carries
 * @BindingAdapter, so layouts cannot use these names as attributes; binding code calls them as
 * plain static methods of the shared facade. Each alias passes its arguments on unchanged, so
 * behaviour lives in the target function.
 */
@file:JvmName("ViewBindingAdapterKt")
@file:JvmMultifileClass

package app.bindings

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.paging.PagingData
import com.litao.slider.NiftySlider

// The binding classes reach the adapters of ViewBindingAdapter.kt under these further names (the
// facade class of both files is ViewBindingAdapterKt).

/** Click binding: the callback becomes the view's click listener (null removes it). */
@BindingAdapter("onClickCallback")
fun setClickCallback(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

/**
 * Every alias from here to onBind does the same as setClickCallback: the callback becomes the
 * click listener, and a null callback removes it.
 */
fun setOnClick(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

fun setOnClickCallback(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

fun setBindingCallback(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

fun setClickListener(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

fun setClickHandler(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

fun setClickEvent(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

fun bindClick(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

fun bindOnClick(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

fun setOnPressHandler(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

fun setCallback(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

/**
 * A call on view can only reach View's own member setOnClickListener, not this top-level function,
 * so the body does not call itself.
 */
fun setOnClickListener(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

fun onBind(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

// ---- state ----

fun setSelected(view: View, selected: Boolean) = setSelectedState(view, selected)

/**
 * Forwards exactly as setSelected does, so the three selection names stay interchangeable.
 */
fun bindSelected(view: View, selected: Boolean) = setSelectedState(view, selected)

fun setLikeSelected(view: View, selected: Boolean) = setSelectedState(view, selected)

/**
 * Both enabled names forward the flag unchanged to setEnabledState.
 */
fun setViewEnabled(view: View, enabled: Boolean) = setEnabledState(view, enabled)

fun bindEnabled(view: View, enabled: Boolean) = setEnabledState(view, enabled)

/**
 * Assigns straight to the view without a shared helper; a null description clears it.
 */
fun setContentDescription(view: View, description: String?) {
    view.contentDescription = description
}

// ---- lists and pagers ----

fun setItems(recyclerView: RecyclerView, list: List<Any>?) = setListData(recyclerView, list)

/**
 * bindItems and renders forward the list to setListData exactly as setItems does, null included.
 */
fun bindItems(recyclerView: RecyclerView, list: List<Any>?) = setListData(recyclerView, list)

fun renders(recyclerView: RecyclerView, list: List<Any>?) = setListData(recyclerView, list)

/**
 * Passes pagingData and changeIndex through unchanged, including null for either, so setPagingData
 * decides what a missing value means.
 */
fun setPagerData(viewPager2: ViewPager2, pagingData: PagingData?, changeIndex: ChangeIndex?) =
    setPagingData(viewPager2, pagingData, changeIndex)

// ---- sizes, corners, insets ----

fun setViewHeight(view: View, height: Int) = setDynamicHeight(view, height)

/** Clips the view to rounded corners of [radius] pixels. */
@BindingAdapter("cornerRadius")
fun setCornerRadius(view: View, radius: Float) {
    // Each call replaces any earlier provider, so the radius bound last wins.
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            // The size is read from the view each time the outline is asked for, not at bind time.
            // For example, a 200x100 view with radius 16 gets a 200x100 rectangle with 16-pixel
            // corners.
            outline.setRoundRect(0, 0, v.width, v.height, radius)
        }
    }
    // A radius of 0 or less keeps the new provider but turns clipping off.
    view.clipToOutline = radius > 0f
}

/**
 * The same clip under the card name.
 */
fun setCardRadius(view: View, radius: Float) = setCornerRadius(view, radius)

/**
 * The same inset call as ViewAdapterKt.applyInsets.
 */
fun applyLayoutFlag(view: View, enable: Boolean) = setupWindowTopInset(view, enable)

// ---- slider ----

/** Moves the slider to [progress]; null moves it to 0. */
fun setSliderProgress(slider: NiftySlider, progress: Int?) = setDynamicValue(slider, progress)

/** The slider's range ends at [duration]; zero, negative or null keeps the range. */
fun setSliderDuration(slider: NiftySlider, duration: Int?) = setDynamicValueTo(slider, duration)

/** The image adapter of ImageBinding.kt, as binding classes reach it through ViewBindingAdapterKt. */
@JvmName("loadImage")
fun loadImageThroughViewAdapter(
    view: android.widget.ImageView,
    imageUrl: String?,
    imageUri: android.net.Uri?,
    thumbnail: String?,
    circleCrop: Boolean,
    fitCenter: Boolean,
    centerCrop: Boolean,
    fitStartFilled: Boolean,
    placeholderDrawable: android.graphics.drawable.Drawable?,
    placeholderDrawableId: Int,
    errorDrawable: android.graphics.drawable.Drawable?,
    errorDrawableId: Int,
    radius: Float,
    setBlurry: Boolean,
    skipMemoryCache: Boolean,
    disableCrossFade: Boolean,
    targetSize: Pair<Int, Int>?,
    failedListener: ((Exception) -> Unit)?,
    successListener: ((android.graphics.drawable.Drawable) -> Unit)?,
    enableDiskCache: Boolean
) = loadImage(
    view, imageUrl, imageUri, thumbnail, circleCrop, fitCenter, centerCrop, fitStartFilled,
    placeholderDrawable, placeholderDrawableId, errorDrawable, errorDrawableId, radius, setBlurry,
    skipMemoryCache, disableCrossFade, targetSize, failedListener, successListener, enableDiskCache
)

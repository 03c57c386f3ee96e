package com.pelneren.moss.common.util

import android.animation.LayoutTransition
import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Static face of the view helpers of ViewAnimUtils.kt (its file class is ViewExtKt): each member
 * takes the view that the extension function is called on as its first parameter.
 */
object ViewAnimUtils {

    // ---- visibility ----

    @JvmStatic
    fun showView(view: View?) = view.setVisible()

    /**
     * hideGone and hide make the same call.
     */
    @JvmStatic
    fun hideGone(view: View?) = view.setGone()

    @JvmStatic
    fun hide(view: View?) = view.setGone()

    @JvmStatic
    fun fadeIn(view: View, duration: Long = 333L) = view.fadeIn(duration)

    /** Fades the view in when it is not shown yet. */
    @JvmStatic
    fun animateVisible(view: View) = view.showIfHidden()

    @JvmStatic
    fun visibleRatio(view: View?): Float = view.getVisibleRatio()

    // ---- layout ----

    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        view.setMargins(left, top, right, bottom)

    /** The same padding on all four sides. */
    @JvmStatic
    fun applyPadding(view: View, padding: Int) = view.setPadding(padding, padding, padding, padding)

    /**
     * Clips [view] to a rounded rectangle with the given corner radii (top-left, top-right,
     * bottom-right, bottom-left); an outline has one radius, so the largest one is used. With
     * [clipChildrenOnly] the view's own background keeps its shape and only the outline is set.
     */
    @JvmStatic
    fun setRoundedCorners(
        view: View,
        topLeft: Int,
        topRight: Int,
        bottomRight: Int,
        bottomLeft: Int,
        clipChildrenOnly: Boolean
    ) {
        // An outline takes one radius: 4, 8, 0, 0 gives 8 on every corner, so the bottom corners
        // are rounded too.
        val radius = maxOf(topLeft, topRight, bottomRight, bottomLeft).toFloat()
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                // Width and height are read each time the outline is built, so the rect follows
                // the view's current size.
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = !clipChildrenOnly
    }

    @JvmStatic
    fun createLayoutTransition(container: ViewGroup?): LayoutTransition = LayoutTransition().apply {
        // CHANGING is off by default in LayoutTransition; turning it on animates size changes of
        // children that are not being added or removed. The other four types keep their defaults.
        enableTransitionType(LayoutTransition.CHANGING)
    }

    // ---- text ----

    @JvmStatic
    fun applyText(view: TextView, text: CharSequence?) {
        view.text = text
    }

    /** Makes [range] of [text] a span made by [spanCreator] and sets the result on [view]. */
    @JvmStatic
    fun highlightText(view: TextView, text: String, range: IntRange, spanCreator: () -> Any): Boolean =
        view.setSpanClickable(text, range, spanCreator)

    @JvmStatic
    fun hideSoftInput(view: EditText) = view.hideKeyboard()

    @JvmStatic
    fun emojiFilter(): InputFilter = com.pelneren.moss.common.util.emojiFilter()

    @JvmStatic
    fun createEmojiFilter(): InputFilter = com.pelneren.moss.common.util.emojiFilter()

    @JvmStatic
    fun createMaxLengthFilters(owner: LifecycleOwner, view: EditText, maxLength: Int): Array<InputFilter> =
        owner.lengthFilters(view, maxLength)

    @JvmStatic
    fun createLengthFilters(owner: LifecycleOwner, view: EditText, maxLength: Int): Array<InputFilter> =
        owner.lengthFilters(view, maxLength)

    // ---- clicks ----

    @JvmStatic
    fun isClickEnabled(): Boolean = clickEnabled

    @JvmStatic
    fun setClickEnabled(enabled: Boolean) {
        // This is one flag for all views, read by isClickEnabled.
        clickEnabled = enabled
    }

    /** A click listener that lets one click through at a time (see [clickThrottled]). */
    @JvmStatic
    fun setOnSingleClickListener(view: View, onClick: (View) -> Unit) = view.setThrottledClick(onClick)

    @JvmStatic
    fun setOnClick(view: View, onClick: (View) -> Unit) = view.setThrottledClick(onClick)

    // ---- hosts ----

    @JvmStatic
    fun getActivity(view: View): AppCompatActivity? = view.findAppCompatActivity()

    @JvmStatic
    fun getHostAppCompatActivity(view: View): AppCompatActivity? = view.findAppCompatActivity()

    /** The fragment's view lifecycle owner when the view belongs to a fragment, else its activity. */
    @JvmStatic
    fun findLifecycleOwner(view: View): LifecycleOwner? =
        view.findAttachedFragment()?.let { fragment ->
            if (fragment.view != null) fragment.viewLifecycleOwner else fragment
        } ?: view.findAppCompatActivity()

    // ---- images ----

    @JvmStatic
    fun loadImage(
        view: ImageView,
        url: String?,
        uri: Uri? = null,
        thumbnailUrl: String? = null,
        isCircle: Boolean = false,
        fitCenter: Boolean = false,
        centerCrop: Boolean = false,
        fitStart: Boolean = false,
        placeholder: Drawable? = null,
        placeholderRes: Int = 0,
        error: Drawable? = null,
        errorRes: Int = 0,
        cornerRadius: Float = 0f,
        blur: Boolean = false,
        skipMemoryCache: Boolean = false,
        overrideSize: Pair<Int, Int>? = null,
        crossFade: Boolean = true,
        priority: Priority = Priority.NORMAL,
        onFailed: ((Exception) -> Unit)? = null,
        onReady: ((Drawable) -> Unit)? = null,
        cacheAll: Boolean = false
    ) = view.loadImage(
        url, uri, thumbnailUrl, isCircle, fitCenter, centerCrop, fitStart, placeholder, placeholderRes,
        error, errorRes, cornerRadius, blur, skipMemoryCache, overrideSize, crossFade, priority,
        onFailed?.let { failed -> { e: Exception? -> failed(e ?: GlideException("image load failed: $url")) } },
        onReady, cacheAll
    )

    /** Loads [url] into [view] through [transformation], reporting the outcome. */
    @JvmStatic
    fun loadImage(
        view: ImageView,
        url: String,
        transformation: Transformation<Bitmap>,
        doOnSuccess: ((Drawable) -> Unit)? = null,
        doOnError: ((Exception) -> Unit)? = null
    ) = loadImageWithTransform(view, url, transformation, doOnSuccess, doOnError)

    @JvmStatic
    fun loadImageWithTransform(
        view: ImageView,
        url: String,
        transformation: Transformation<Bitmap>,
        doOnSuccess: ((Drawable) -> Unit)? = null,
        doOnError: ((Exception) -> Unit)? = null
    ) {
        // Glide.with(view) ties the request to the lifecycle of the view's host, so it is cleared
        // when that host is destroyed.
        Glide.with(view)
            .load(url)
            .transform(transformation)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    // A null GlideException is replaced, so doOnError always gets an Exception
                    // that names the url.
                    doOnError?.invoke(e ?: GlideException("image load failed: $url"))
                    // Returning false lets Glide go on to put the error drawable into the view.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    // doOnSuccess runs only with a non-null drawable.
                    if (resource != null) doOnSuccess?.invoke(resource)
                    // Returning false lets Glide set the drawable on the view itself.
                    return false
                }
            })
            .into(view)
    }
}

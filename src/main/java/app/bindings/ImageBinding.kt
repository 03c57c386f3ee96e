/*
 * Data-binding adapters for ImageView. The loadImage adapter accepts any subset of its image
 * attributes and forwards them to ViewAnimUtils.loadImage, which does the actual loading. Four
 * srcCompat overloads share one attribute and pass a drawable, resource id, Uri or path string to
 * the data-binding library's ImageViewBindingAdapter. setTint applies one tint colour.
 * setRemoteImage and setImageUrl forward their arguments unchanged to loadImage. No state is
 * shared between these functions.
 */
package app.bindings

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.adapters.ImageViewBindingAdapter
import com.bumptech.glide.Priority
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewAnimUtils

/**
 * Binding Adapter that loads an image into the view. This function delegates to [ViewAnimUtils.loadImage].
 * @param view [ImageView] that image would be set
 * @param imageUrl the Url of the image
 * @param thumbnail Thumbnail of the image if any
 * @param circleCrop if needs to crop the image into circle
 * @param targetSize Image Size
 */
@BindingAdapter(
    value = [
        "imageUrl",
        "imageUri",
        "thumbnail",
        "circleCrop",
        "fitCenter",
        "centerCrop",
        "fitStartFilled",
        "placeholderDrawable",
        "placeholderDrawableId",
        "errorDrawable",
        "errorDrawableId",
        "radius",
        "setBlurry",
        "skipMemoryCache",
        "disableCrossFade",
        "targetSize",
        "failedListener",
        "successListener",
        "enableDiskCache"
    ],
    requireAll = false
)
/**
 * Because requireAll is false, a layout may set any subset of the listed attributes. Unset ones
 * arrive as null, false or 0, which matches the Kotlin defaults here.
 */
fun loadImage(
    view : ImageView,
    imageUrl: String?,
    imageUri : Uri?,
    thumbnail: String?,
    circleCrop: Boolean = false,
    fitCenter : Boolean = false,
    centerCrop : Boolean = false,
    fitStartFilled : Boolean = false,
    placeholderDrawable: Drawable? = null,
    placeholderDrawableId : Int = 0,
    errorDrawable : Drawable? = null,
    errorDrawableId : Int = 0,
    radius : Float = 0f,
    setBlurry : Boolean = false,
    skipMemoryCache : Boolean = false,
    disableCrossFade : Boolean = false,
    targetSize: Pair<Int, Int>? = null,
    failedListener : ((Exception) -> Unit)? = null,
    successListener : ((Drawable) -> Unit)? = null,
    enableDiskCache : Boolean = false) {
    // The arguments are passed positionally, so their order must follow ViewAnimUtils.loadImage
    // rather than this function's own parameter list. targetSize goes before the cross-fade flag.
    // That flag is inverted, so disableCrossFade = true is sent as false. Priority is fixed at
    // NORMAL because the layout has no attribute for it.
    ViewAnimUtils.loadImage(
        view,
        imageUrl,
        imageUri,
        thumbnail,
        circleCrop,
        fitCenter,
        centerCrop,
        fitStartFilled,
        placeholderDrawable,
        placeholderDrawableId,
        errorDrawable,
        errorDrawableId,
        radius,
        setBlurry,
        skipMemoryCache,
        targetSize,
        !disableCrossFade,
        Priority.NORMAL,
        failedListener,
        successListener,
        enableDiskCache
    )
}

/**
 * Load image using Drawable if any
 */
@SuppressLint("RestrictedApi")
@BindingAdapter("srcCompat")
fun ImageView.setSrcCompat(drawable: Drawable?) {
    // Data binding chooses among the srcCompat overloads by the static type of the bound
    // expression. A Drawable value lands here.
    ImageViewBindingAdapter.setImageDrawable(this, drawable)
}

/**
 * Load image using Drawable resource id
 */
@SuppressLint("RestrictedApi")
@BindingAdapter("srcCompat")
fun ImageView.setSrcCompat(integer: Int?) {
    // A null resource id becomes 0 before the lookup. Whatever ResourceUtils.getDrawable returns
    // for 0 is then set on the view.
    ImageViewBindingAdapter.setImageDrawable(this, ResourceUtils.getDrawable(integer ?: 0))
}

/**
 * Set image tint
 */
@BindingAdapter("tint")
fun ImageView.setTint(tint : Int) {
    // ColorStateList.valueOf builds a list with one colour for every view state. The int must
    // therefore be a colour value, not a colour resource id.
    imageTintList = ColorStateList.valueOf(tint)
}

/**
 * Load image using Uri
 */
@SuppressLint("RestrictedApi")
@BindingAdapter("srcCompat")
fun ImageView.setSrcCompat(uri: Uri?) {
    // A Uri-typed binding expression lands here and is handed to
    // ImageViewBindingAdapter.setImageUri unchanged.
    ImageViewBindingAdapter.setImageUri(this, uri)
}

/**
 * Load image using raw path
 */
@SuppressLint("RestrictedApi")
@BindingAdapter("srcCompat")
fun ImageView.setSrcCompat(path: String?) {
    // A String-typed expression lands here and goes to the setImageUri overload that takes a
    // String. Layouts with string paths therefore bind without converting them to Uri first.
    ImageViewBindingAdapter.setImageUri(this, path)
}

/** [loadImage] under the name some binding classes call it by. */
fun setRemoteImage(
    view: ImageView, imageUrl: String?, imageUri: Uri?, thumbnail: String?, circleCrop: Boolean, fitCenter: Boolean,
    centerCrop: Boolean, fitStartFilled: Boolean, placeholderDrawable: Drawable?, placeholderDrawableId: Int,
    errorDrawable: Drawable?, errorDrawableId: Int, radius: Float, setBlurry: Boolean, skipMemoryCache: Boolean,
    disableCrossFade: Boolean, targetSize: Pair<Int, Int>?, failedListener: ((Exception) -> Unit)?,
    successListener: ((Drawable) -> Unit)?, enableDiskCache: Boolean
) = loadImage(
    view, imageUrl, imageUri, thumbnail, circleCrop, fitCenter, centerCrop, fitStartFilled, placeholderDrawable,
    placeholderDrawableId, errorDrawable, errorDrawableId, radius, setBlurry, skipMemoryCache, disableCrossFade,
    targetSize, failedListener, successListener, enableDiskCache
)

/** [loadImage] under the name some binding classes call it by. */
fun setImageUrl(
    view: ImageView, imageUrl: String?, imageUri: Uri?, thumbnail: String?, circleCrop: Boolean, fitCenter: Boolean,
    centerCrop: Boolean, fitStartFilled: Boolean, placeholderDrawable: Drawable?, placeholderDrawableId: Int,
    errorDrawable: Drawable?, errorDrawableId: Int, radius: Float, setBlurry: Boolean, skipMemoryCache: Boolean,
    disableCrossFade: Boolean, targetSize: Pair<Int, Int>?, failedListener: ((Exception) -> Unit)?,
    successListener: ((Drawable) -> Unit)?, enableDiskCache: Boolean
) = loadImage(
    view, imageUrl, imageUri, thumbnail, circleCrop, fitCenter, centerCrop, fitStartFilled, placeholderDrawable,
    placeholderDrawableId, errorDrawable, errorDrawableId, radius, setBlurry, skipMemoryCache, disableCrossFade,
    targetSize, failedListener, successListener, enableDiskCache
)

/*
 * Opens the Mojito image viewer through two public entry points, one for several images and one
 * for a single image. Both skip empty input and delegate to one internal starter, which wires in a
 * loader and a cover controller that share the same config.
 */
package preview

import android.app.Activity
import android.content.Context
import android.view.View
import app.util.orDefault

private fun previewImageInternal(
    context: Context,
    listImage: List<String>,
    startPosition: Int? = null,
    previewConfig: PreviewConfig = PreviewConfig(watermarkConfig = null),
    customView: ((activity: Activity?) -> View)? = null,
    onShow: ((Activity) -> Unit)? = null,
) {
    // Guards again here so the internal starter is a no-op on an empty list whoever calls it.
    if (listImage.isEmpty()) return

    net.mikaelzero.mojito.Mojito.start(context) {
        this.urls(listImage)
        // A null startPosition is passed through orDefault before it reaches the viewer.
        this.position(startPosition.orDefault())
        this.setMultiContentLoader(MultiContentLoader(previewConfig))
        // The controller keeps the caller's context for status bar sizing, and the viewer's
        // activity is bound to it later through bindHost.
        this.setActivityCoverLoader(PreviewImageController(onShow, previewConfig, customView, context))
    }
}

/**
 * 预览多图
 */
fun previewImages(
    context: Context,
    urls: List<String>,
    startPosition: Int? = null,
    config: PreviewConfig = PreviewConfig(watermarkConfig = null),
    customView: ((activity: Activity?) -> View)? = null,
    onShow: ((Activity) -> Unit)? = null,
) {
    if (urls.isEmpty()) return
    previewImageInternal(
        context = context,
        listImage = urls,
        startPosition = startPosition,
        previewConfig = config,
        customView = customView,
        onShow = onShow
    )
}

/**
 * 预览单图
 */
fun previewImage(
    context: Context,
    url: String,
    config: PreviewConfig = PreviewConfig(watermarkConfig = null),
    customView: ((activity: Activity?) -> View)? = null,
    onShow: ((Activity) -> Unit)? = null,
) {
    // An empty URL is ignored; otherwise it is wrapped in a one-item list with no start position.
    if (url.isEmpty()) return
    previewImageInternal(
        context = context,
        listImage = listOf(url),
        startPosition = null,
        previewConfig = config,
        customView = customView,
        onShow = onShow
    )
}

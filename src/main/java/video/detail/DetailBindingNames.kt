package video.detail

import android.os.Bundle
import android.os.Parcelable
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import app.create.GenerationStatus
import app.create.toContentBlock
import app.detail.binding.ButtonBarBinding
import app.extras.putContainerDataToBundle
import app.media.FeedItemBean
import app.state.StateHolder
import com.pelneren.moss.common.util.colorInt
import app.detail.binding.DetailFragmentBinding
import app.detail.binding.VideoDetailBinding
import com.google.android.flexbox.FlexboxLayout
import com.litao.slider.NiftySlider

// The detail page names the views of its binding (DetailFragmentBinding) by their roles; these are
// those names for the views the binding holds.

/** The surface the video plays on. */
val DetailFragmentBinding.playerSurfaceView: TextureView
    get() = videoView

/** The cover shown until the video plays. */
val DetailFragmentBinding.playerCoverView: ImageView
    get() = coverImage

/** The row of the video's tags. */
val DetailFragmentBinding.detailVideoTagContainer: FlexboxLayout
    get() = tagFlow

/** The playback progress slider. */
val DetailFragmentBinding.detailVideoSeekBar: NiftySlider
    get() = progressSlider

/** The post action of the signed-in user's own video (VideoDetailBinding's actionVisible row). */
val DetailFragmentBinding.postAction: View
    get() = (this as VideoDetailBinding).mboundView22

/** The included info and action bar under the video (detail_video_bottom_action_layout). */
val DetailFragmentBinding.bottomInfoLayout: ButtonBarBinding
    get() = headerPanel

/**
 * Readies the video surface: not opaque until the first frame, so the cover behind it shows instead
 * of a black rectangle (the TextureView form of the SurfaceView setup in PagerSurfaceExt).
 */
fun TextureView.initSurfaceView() {
    // A TextureView is opaque by default. With false, its transparent pixels let the cover behind
    // it show through.
    isOpaque = false
}

// The detail page's names for its item's creation status and arguments.

/** The item a state holder holds ([StateHolder.bean]). */
val StateHolder.sessionKey: FeedItemBean
    get() = bean

/** The item's generation status ([toContentBlock]). */
fun FeedItemBean.fromValue(): GenerationStatus = toContentBlock()

/** Puts [data] as the arguments' container data ([putContainerDataToBundle]). */
fun Bundle.putExtra(data: Parcelable) = putContainerDataToBundle(data)

/** The colour of this colour resource ([colorInt]). */
fun Int.getColorFromRes(): Int = colorInt

/** This value, or [default] when null. */
fun Long?.orDefault(default: Int): Long = this ?: default.toLong()

package video.detail

import android.view.TextureView
import android.widget.ImageView
import app.detail.binding.ButtonBarBinding
import app.detail.binding.DetailFragmentBinding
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

/** The included info and action bar under the video (detail_video_bottom_action_layout). */
val DetailFragmentBinding.bottomInfoLayout: ButtonBarBinding
    get() = headerPanel

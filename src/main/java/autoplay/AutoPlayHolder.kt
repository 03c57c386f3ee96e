package autoplay

import android.widget.FrameLayout
import com.pelneren.moss.mmplayer.widget.PlayerView

/** The row of an AutoPlayItem: where its video is drawn. */
interface AutoPlayHolder {
    val playerView: PlayerView
    val videoContainer: FrameLayout
}

package detail

import app.sequence.Binding
import video.dialog.DetailNavigator

/** The default DetailNavigator, after app.detail.launch.VideoDetailLauncher: it opens nothing. */
@Binding(DetailNavigator::class)
class DetailNavigatorImpl : DetailNavigator

package detail

import android.os.Parcelable
import app.media.FeedItemBean
import kotlinx.parcelize.Parcelize

/** What the full info sheet of a detail video shows: the item and the scene it was opened in. */
@Parcelize
data class DetailInfoDialogArgs(val feedItem: FeedItemBean, val sceneName: String) : Parcelable

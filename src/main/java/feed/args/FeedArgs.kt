package feed.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the add-to-folder dialog (FolderListDialog) works on: the ids of the selected assets, the
 * folder they are in now (empty: none) and the event params its tracking adds.
 */
@Parcelize
data class FeedArgs(
    val selectedIds: List<String> = emptyList(),
    val originalFolderId: String = "",
    val extraParams: Map<String, String> = emptyMap()
) : Parcelable

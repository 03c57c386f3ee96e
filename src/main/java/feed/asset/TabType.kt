package feed.asset

import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.ResourceUtils

/** The tabs of the assets page: all media, and the folders. */
enum class TabType(private val titleRes: Int) {
    /**
     * The string resource is read on each title() call and is not stored as text.
     */
    Video(R.string.asset_tab_media),
    Folder(R.string.asset_tab_folders);

    /** The tab's label on the assets page. */
    fun title(): String = ResourceUtils.getString(titleRes)
}

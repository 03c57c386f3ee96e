package assets

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.media.FolderItem
import feed.args.FeedArgs
import feed.config.FeedConfig
import feed.params.FeedParams
import network.response.BaseResp

/**
 * The feed module as other modules reach it through ClaymoreServiceLoader (app.feed.FeedModuleImpl):
 * its pages, the add-to-folder dialog and the folder calls.
 */
interface AssetsFragment {
    /** Shows the add-to-folder dialog for feedArgs; onFolderClick hears the folder picked. */
    fun presentFeed(fm: FragmentManager, feedArgs: FeedArgs, onFolderClick: ((FolderItem) -> Unit)?)

    /** Opens the assets page on its own (a folder, a filtered list). */
    fun openAssetContainer(context: Context, feedParams: FeedParams)

    /** The assets tab page. */
    fun createFeedFragment(): Fragment

    /** The home feed tab page. */
    fun createTabFragment(): Fragment

    fun createVideoFeedFragment(videoFeedConfig: FeedConfig): Fragment

    /** Deletes these folders. */
    suspend fun refreshAssets(ids: List<String>): BaseResp<Any?>?

    /** Adds these assets to the folder folderId. */
    suspend fun loadAssets(folderId: String, assets: List<String>): BaseResp<Any?>?
}

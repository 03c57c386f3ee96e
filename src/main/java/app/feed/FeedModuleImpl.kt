/*
 * Implements AssetsFragment by passing each call straight to a feed screen, dialog, activity or
 * AssetRepository, without keeping any state of its own. The UI methods build or show their
 * targets. The two suspend methods return the repository's response unchanged.
 */
package app.feed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.sequence.Service
import app.media.FolderItem
import assets.AssetsFragment
import feed.args.FeedArgs
import feed.config.FeedConfig
import feed.params.FeedParams
import com.pelneren.moss.business.feed.impl.asset.AssetContainerActivity
import feed.asset.AssetContainerFragment
import feed.asset.AssetRepository
import feed.asset.folder.FolderListDialog
import feed.home.HomeFeedFragment
import feed.video.VideoFeedFragment
import network.response.BaseResp

@Service(AssetsFragment::class)
class FeedModuleImpl: AssetsFragment {
    override fun presentFeed(
        fm: FragmentManager,
        feedArgs: FeedArgs,
        onFolderClick: ((FolderItem) -> Unit)?
    ) {
        // A null onFolderClick is passed through to the dialog as it is.
        FolderListDialog.show(fm, feedArgs, onFolderClick)
    }

    override fun openAssetContainer(
        context: Context,
        feedParams: FeedParams
    ) {
        AssetContainerActivity.start(context, feedParams)
    }

    override fun createFeedFragment(): Fragment {
        // Uses the no-argument constructor, while the other two fragments come from newInstance.
        return AssetContainerFragment()
    }

    override fun createTabFragment(): Fragment {
        return HomeFeedFragment.newInstance()
    }

    override fun createVideoFeedFragment(videoFeedConfig: FeedConfig): Fragment {
        return VideoFeedFragment.newInstance(videoFeedConfig)
    }

    override suspend fun refreshAssets(ids: List<String>): BaseResp<Any?>? {
        // The ids go to deleteFolder, and a null response is returned as null.
        return AssetRepository.deleteFolder(ids)
    }

    override suspend fun loadAssets(folderId: String, assets: List<String>): BaseResp<Any?>? {
        // Both suspend methods must be called from a coroutine or another suspend function.
        return AssetRepository.addVideoToFolder(folderId, assets)
    }
}

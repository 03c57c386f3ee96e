/*
 * Implements the share panel service registered through the Service annotation, passing panel
 * display and model building to share helpers. resolveShareUrl builds a public link. Featured
 * material gets a path from the settings prefix with no network call, while other material is
 * registered through ShareRepo on the IO dispatcher to obtain a share ID. The URI resolvers
 * download the given URLs, save them to the album and return a Deferred for the caller to await.
 * The Fragment variant instead keeps the interface's default.
 */
package share.impl

import android.net.Uri
import androidx.fragment.app.Fragment
import app.executor2.AppDispatchers
import app.media.ShareVideoBean
import app.paging.LoadFragment
import app.sequence.ClaymoreServiceLoader
import app.sequence.Service
import app.share.ShareRepo
import share.panel.SharePanelDialogFragment
import app.ui.dialog.LoadDialogFragment
import network.NetworkManager
import network.response.isSuccessWithData
import network.response.requireData
import privacy.PrivacyManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withContext
import share.ShareItemUtils
import share.ShareVideoUtil
import share2.ImmutableShareEventParamsModel as EventParamsModel
import share2.ShareContentGenerator
import share2.SharePanelController as ShareService
import share2.SharePanelSetting as ShareSheetModel

@Service(ShareService::class)
class ShareImpl : ShareService {

    override fun showSharePanel(
        sharePanelSetting: ShareSheetModel,
        fragmentManager: androidx.fragment.app.FragmentManager,
        eventParamsModel: EventParamsModel
    ) {
        SharePanelDialogFragment.show(sharePanelSetting,fragmentManager,eventParamsModel)
    }

    override fun createSharePanelSetting(
        enableDownLoad: Boolean,
        contentGenerator: ShareContentGenerator,
        eventPramsModel: EventParamsModel,
        shareContentType: String
    ) : ShareSheetModel {
        return ShareItemUtils.buildShareModelWithType(enableDownLoad,contentGenerator,eventPramsModel,shareContentType)
    }

    override suspend fun resolveShareUrl(
        shareResource: String,
        materialType: String?
    ): String {
        val sharePathPrefix = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.sharePathPrefix
        // Example: with prefix "/s" and resource "abc", the result is baseUrl + "/s/abc".
        return if (materialType == "featured") {
            NetworkManager.baseUrl + sharePathPrefix + "/" + shareResource
        } else {
            // The share request runs on the IO dispatcher, and withContext hands back the URL
            // string computed inside it.
            withContext(AppDispatchers.io) {
                val response = ShareRepo.shareVideo(shareResource)
                // A failed or empty response yields an empty string, so callers must check for it
                // before using the link.
                if (response.isSuccessWithData()) {
                    val shareId = response.requireData<ShareVideoBean>().shareIdValue
                    // Example: shareIdValue 42 gives baseUrl + "/share/ai-video/42". The settings
                    // prefix is not used on this path.
                    NetworkManager.baseUrl + "/share/ai-video/$shareId"
                } else {
                    ""
                }
            }
        }
    }

    override fun resolveUrisFromSource(
        fragment: LoadFragment,
        urls: List<String>
    ): Deferred<List<Uri>> {
        return ShareVideoUtil.downloadContentAndSaveToAlbum(fragment, urls)
    }

    override fun resolveUrisFromFragment(
        fragment: Fragment,
        list: List<String>
    ): Deferred<List<Uri>> {
        // Keeps the interface's default behaviour unchanged.
        return super.resolveUrisFromFragment(fragment, list)
    }

    /**
     * Same download-and-save path as resolveUrisFromSource, for a dialog fragment host.
     */
    override fun resolveUrisFromDocument(fragment: LoadDialogFragment, urls: List<String>): Deferred<List<Uri>> {
        return ShareVideoUtil.downloadContentAndSaveToAlbum(fragment, urls)

    }
}

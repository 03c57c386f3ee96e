/*
 * Supplies a RemoteApi that reports a retry count, checks bundle names against the privacy
 * manager's forced-assets list, fetches raw download bodies, and syncs bundle metadata through the
 * repository on the IO dispatcher. Its own item list is always empty.
 */
package app.pelrelor

import app.executor2.AppDispatchers
import app.sequence.ClaymoreServiceLoader
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.callback.RequestCallback
import network.api.RemoteApi
import offline.PelreLorInfo
import offline.PelreLorMeta
import offline.bundle.GetPelreLorReq
import offline.bundle.PelreLorRepo
import okhttp3.ResponseBody
import privacy.PrivacyManager

private const val DEFAULT_OFFLINE_RETRY_COUNT: Int = 5

class PelreLorProvider(
    private val count: Int = DEFAULT_OFFLINE_RETRY_COUNT,
) : RemoteApi {
    override fun getCount(): Int = count

    override fun hasEntry(bundleName: String): Boolean {
        // The privacy manager is looked up on each call, not cached.
        val privacyManager = ClaymoreServiceLoader.loadFirst<PrivacyManager>()
        return privacyManager.appSetting.forceUseAssetsBundleList.contains(bundleName)
    }

    override fun getItems(): List<PelreLorInfo> = emptyList()

    override fun downloadBody(downloadUrl: String): ResponseBody? {
        return NetworkManager.getRawBody(downloadUrl, RequestCallback(60000, 60000, 60000))
    }

    override suspend fun syncBundles(bundleList:List<PelreLorMeta>): List<PelreLorInfo> {
        return withContext(AppDispatchers.io) {
            // A null response from the repository yields an empty list rather than null.
            PelreLorRepo.getPelreLor(GetPelreLorReq(bundleList, 30012))
                ?.items ?: emptyList()
        }

    }
}

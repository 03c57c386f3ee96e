/*
 * Defines share panel operations with default bodies: building and showing a panel, resolving uris
 * and share urls, and a media cache. share() builds a generator for one creation, wraps it in a
 * panel setting and shows it. By default the uri methods return an already completed empty list,
 * so awaiting them returns at once unless they are overridden.
 */
package share2

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.dialog.LoadDialogFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import app.paging.LoadFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.media.FeedItemBean
import app.media.GenerateAssetBean
import kotlinx.coroutines.launch
import page.PageInfo
import share.cache.ShareMediaCache

interface SharePanelController {
    fun showSharePanel(sharePanelSetting: SharePanelSetting, fragmentManager: FragmentManager, eventParamsModel: ImmutableShareEventParamsModel) {}

    fun createSharePanelSetting(enableDownLoad: Boolean, contentGenerator: ShareContentGenerator, eventPramsModel: ImmutableShareEventParamsModel, shareContentType: String): SharePanelSetting = SharePanelSetting()

    // Already completed with an empty list
    fun resolveUrisFromSource(fragment: LoadFragment, urls: List<String>): Deferred<List<Uri>> = CompletableDeferred<List<Uri>>().apply { complete(ArrayList()) }

    fun resolveUrisFromDocument(fragment: LoadDialogFragment, urls: List<String>): Deferred<List<Uri>> = CompletableDeferred<List<Uri>>().apply { complete(ArrayList()) }

    /**
     * Dispatches on the fragment's runtime type. Any other fragment gets a completed empty list
     * without either resolver being called.
     */
    fun resolveUrisFromFragment(fragment: Fragment, urls: List<String>): Deferred<List<Uri>> {
        return when (fragment) {
            is LoadFragment -> resolveUrisFromSource(fragment, urls)
            is LoadDialogFragment -> resolveUrisFromDocument(fragment, urls)
            else -> CompletableDeferred<List<Uri>>().apply { complete(ArrayList()) }
        }
    }

    /**
     * Returns an empty string by default. share() passes the creation's id as defaultUrl.
     */
    suspend fun resolveShareUrl(defaultUrl: String, actionUrl: String?): String = ""

    /**
     * Opens the share panel for one creation (its status page's share button): a link share whose
     * link is the creation's share url.
     */
    fun share(activity: FragmentActivity, task: GenerateAssetBean, source: PageInfo) {
        val generator = object : ShareContentGenerator {
            override fun getShareTitle(): String = task.desc

            override fun getShareItems(): List<FeedItemBean> = listOf(FeedItemBean(task.id, generateAssetBean = task))

            override fun getProducerFragment(): LoadFragment? = null

            // Runs in the activity's lifecycle scope, so the work is cancelled with the activity.
            // The resolved url is passed as both the first and the last argument, and the
            // description twice.
            override fun observeOptionResult(result: (LinkShareContent.LinkContent) -> Unit) {
                activity.lifecycleScope.launch {
                    val url = resolveShareUrl(task.id, null)
                    result(LinkShareContent.LinkContent(url, task.desc, task.desc, task.coverURL, url))
                }
            }
        }
        // Only fromPage and entityId are set, so stateType and entityType stay empty.
        val params = ImmutableShareEventParamsModel(fromPage = source.pageName, entityId = task.id)
        // Download is off and the content type is link. The same params go to both the setting and
        // the panel.
        showSharePanel(createSharePanelSetting(false, generator, params, LinkShareContent.getType()), activity.supportFragmentManager, params)
    }

    /** The media already made for sharing; clear() drops it (for example after a creation is retried). */
    fun cache(): ShareMediaCache = ShareMediaCache
}

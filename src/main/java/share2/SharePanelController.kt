package share2

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.dialog.LoadDialogFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import app.paging.LoadFragment

/**
 * Every member has a default body, so implementers override only what they need.
 */
interface SharePanelController {
    fun showSharePanel(sharePanelSetting: SharePanelSetting, fragmentManager: FragmentManager, eventParamsModel: ImmutableShareEventParamsModel) {}

    /**
     * The default ignores all arguments and returns an empty SharePanelSetting.
     */
    fun createSharePanelSetting(enableDownLoad: Boolean, contentGenerator: ShareContentGenerator, eventPramsModel: ImmutableShareEventParamsModel, shareContentType: String): SharePanelSetting = SharePanelSetting()

    // Already completed with an empty list
    fun resolveUrisFromSource(fragment: LoadFragment, urls: List<String>): Deferred<List<Uri>> = CompletableDeferred<List<Uri>>().apply { complete(ArrayList()) }

    /**
     * Like resolveUrisFromSource, completes at once with an empty list.
     */
    fun resolveUrisFromDocument(fragment: LoadDialogFragment, urls: List<String>): Deferred<List<Uri>> = CompletableDeferred<List<Uri>>().apply { complete(ArrayList()) }

    /**
     * Any fragment that is neither type gets an already-completed empty list.
     */
    fun resolveUrisFromFragment(fragment: Fragment, urls: List<String>): Deferred<List<Uri>> {
        return when (fragment) {
            is LoadFragment -> resolveUrisFromSource(fragment, urls)
            is LoadDialogFragment -> resolveUrisFromDocument(fragment, urls)
            else -> CompletableDeferred<List<Uri>>().apply { complete(ArrayList()) }
        }
    }

    /**
     * The default ignores both URLs and returns an empty string.
     */
    suspend fun resolveShareUrl(defaultUrl: String, actionUrl: String?): String = ""

}

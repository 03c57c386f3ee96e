/*
 * Keeps the home tab list in an MMKV store and refreshes it from the server. fetchHomeTabs runs
 * the request on the IO dispatcher and stores the data only on success. It returns null on failure
 * and leaves the stored tabs unchanged.
 */
package repo

import app.executor2.AppDispatchers
import app.kv.KvProperty.Companion.bindAsObject
import bean.HomeTabItem
import bean.TabsBean
import com.tencent.mmkv.MMKV
import feed.home.HomeTab
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.response.BaseResp
import network.response.isSuccessWithData
import network.response.requireData

object HomeRepo {
    val kv = MMKV.mmkvWithID("HomeRepo")

    /**
     * Stored as an object under homeTabsV1; the default lists the trending, video and agent tabs.
     */
    var homeTabs: TabsBean? by kv.bindAsObject<TabsBean>(
        key = "homeTabsV1",
        default = TabsBean(
            listOf(
                HomeTabItem(tabName = HomeTab.TRENDING.tabName, tabKey = HomeTab.TRENDING.tabKey),
                HomeTabItem(tabName = HomeTab.VIDEO.tabName, tabKey = HomeTab.VIDEO.tabKey),
                HomeTabItem(tabName = HomeTab.AGENT.tabName, tabKey = HomeTab.AGENT.tabKey)
            )
        )
    )

    suspend fun fetchHomeTabs(): TabsBean? {
        val tabListResp = withContext(AppDispatchers.io) {
            NetworkManager.get<BaseResp<TabsBean>>(
                url = "/public/v3/api/multimodal/video/explore_tabs"
            )
        }
        return if (tabListResp.isSuccessWithData()) {
            homeTabs = tabListResp.requireData()
            // Read back through the kv delegate, so the caller gets what the store now yields.
            homeTabs
        } else {
            null
        }
    }
}

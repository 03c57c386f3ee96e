/*
 * A singleton that caches feed lists by string key in its own MMKV instance.
 */
package feed.repo

import app.kv.MmkvObjectProperty
import app.media.FeedListBean
import com.tencent.mmkv.MMKV

object FeedRepo {

    private val feedStore: MMKV = MMKV.mmkvWithID("FeedRepo")

    val store: MMKV
        get() = feedStore

    /**
     * The delegate is built for a raw Map and cast to the typed form. An empty linked map is its
     * default.
     */
    @Suppress("UNCHECKED_CAST")
    private val cachedFeedListDelegate = MmkvObjectProperty(Map::class, feedStore, "cachedVideoFeaturedBeanV1", linkedMapOf<String, FeedListBean>()) as MmkvObjectProperty<Map<String, FeedListBean>>
    var cachedFeedListBean: Map<String, FeedListBean>? by cachedFeedListDelegate
}

package detail.list

import androidx.viewpager2.widget.ViewPager2
import app.detail.binding.RefreshPagerBinding
import app.list.PageData
import app.media.FeedListBean

// The detail list's paging names: a loaded page and the answer's paging flags.

/** A page of the detail list, in the names the list's loader gives it. */
fun PageData(
    isSuccess: Boolean,
    isNextAvailable: Boolean = false,
    isPreAvailable: Boolean = false,
    itemList: List<Any>
): PageData = PageData(success = isSuccess, hasMore = isNextAvailable, hasBefore = isPreAvailable, items = itemList)

/** Whether the server has later items ([FeedListBean.hasNext]). */
val FeedListBean.isNextAvailable: Boolean
    get() = hasNext

/** Whether the server has earlier items ([FeedListBean.hasPre]). */
val FeedListBean.isPreAvailable: Boolean
    get() = hasPre

/** The list's pager ([RefreshPagerBinding.pager]). */
val RefreshPagerBinding.viewPager: ViewPager2
    get() = pager

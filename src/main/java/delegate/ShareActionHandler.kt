/*
 * Declares the two calls a share panel makes on its item-click handler.
 */
package delegate

import androidx.fragment.app.FragmentActivity
import share2.ImageShareStrategy
import share2.ImmutableShareEventParamsModel
import share2.ShareItem

/**
 * 分享面板条目的点击处理：attach 绑定所在页面、预备的分享图片与关闭面板的回调，
 * onShareItemClick 按条目的渠道与内容类型发起分享。
 */
interface ShareActionHandler {
    /**
     * eventParamsModel is nullable, so implementations must handle a click without event
     * parameters.
     */
    fun onShareItemClick(item: ShareItem, shareContentType: String, eventParamsModel: ImmutableShareEventParamsModel?)

    fun attach(activity: FragmentActivity, pendingShare: ImageShareStrategy.Content?, exitFunc: () -> Unit)
}

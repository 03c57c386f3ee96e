/*
 * Declares what a share panel asks of its content source: a title, items, producer fragments and
 * event parameters. Results come back through callbacks.
 */
package share2

import app.ui.dialog.LoadDialogFragment
import app.media.FeedItemBean
import app.paging.LoadFragment

interface ShareContentGenerator {
    fun getShareTitle(): String

    fun getShareItems(): List<FeedItemBean>

    /**
     * These observers do nothing by default, so a callback only runs if the implementer overrides
     * it.
     */
    fun observeOptionResult(result: (LinkShareContent.LinkContent) -> Unit) {}

    fun observeShareResult(result: (ImageShareStrategy.Content?) -> Unit) {}

    fun observeSecondaryResult(result: (VideoShareContent.VideoContent?) -> Unit) {}

    fun getProducerFragment(): LoadFragment?

    fun getSecondaryProducerFragment(): LoadDialogFragment? = null

    fun getMutableEventParams(): MutableShareEventParamsModel = MutableShareEventParamsModel()
}

/*
 * Assembles share panel settings for the share sheet, each entry being a ShareItem that pairs one
 * channel with the same content generator and event parameters. The default model offers a single
 * row of WEIXIN, QQ and MORE. The typed model puts seven platform channels in the first row and
 * COPY_LINK and MORE in the second, appending REPORT when showReport is true. It also records the
 * given content type as the panel default. Both titles come from the same string resource.
 */
package share

import com.pelneren.moss.business.share.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import share2.ImmutableShareEventParamsModel as EventParamsModel
import share2.ShareChannel
import share2.ShareContentGenerator
import share2.ShareItem
import share2.SharePanelSetting as ShareSheetModel

internal object ShareItemUtils {

    /**
     * Items appear in list order, so WEIXIN is shown first and MORE last; the title is looked up
     * through ResourceUtils each time this runs.
     */
    fun buildDefaultShareModel(
        showReport: Boolean,
        contentGenerator: ShareContentGenerator,
        eventPramsModel: EventParamsModel,
    ): ShareSheetModel {

        return ShareSheetModel(
            title = ResourceUtils.getString(R.string.share_title),
            firstLineShareItem = listOf(
                ShareItem(
                    shareChannel = ShareChannel.WEIXIN,
                    contentGenerator = contentGenerator,
                    eventParams = eventPramsModel
                ),
                ShareItem(
                    shareChannel = ShareChannel.QQ,
                    contentGenerator = contentGenerator,
                    eventParams = eventPramsModel
                ),
                ShareItem(
                    shareChannel = ShareChannel.MORE,
                    contentGenerator = contentGenerator,
                    eventParams = eventPramsModel
                ),
            )
        )
    }

    fun buildShareModelWithType(
        showReport: Boolean,
        contentGenerator: ShareContentGenerator,
        eventPramsModel: EventParamsModel,
        shareContentType: String,
    ): ShareSheetModel {

        // reportClick feeds firstLineShareItem with the platform channels, while shareTo feeds
        // secondLineShareItem with the action channels.
        val reportClick: MutableList<ShareItem> = mutableListOf()
        val shareTo: MutableList<ShareItem> = mutableListOf()

        // The order here sets the display order of the first row, running from WHATSAPP to
        // DISCORD.
        val defaultSharePlatForm = listOfNotNull(
            ShareChannel.WHATSAPP,
            ShareChannel.TWITTER,
            ShareChannel.FACEBOOK,
            ShareChannel.TIKTOK,
            ShareChannel.INS,
            ShareChannel.MESSAGE,
            ShareChannel.DISCORD
        ).map {
            ShareItem(
                shareChannel = it,
                contentGenerator = contentGenerator,
                eventParams = eventPramsModel
            )
        }

        val defaultShareActionEnable = listOfNotNull(
            ShareChannel.COPY_LINK,
            ShareChannel.MORE
        ).map {
            ShareItem(
                shareChannel = it,
                contentGenerator = contentGenerator,
                eventParams = eventPramsModel
            )
        }
        reportClick.addAll(defaultSharePlatForm)
        shareTo.addAll(defaultShareActionEnable)

        // The report action is only offered when requested by the caller
        if (showReport) {
            // REPORT goes after COPY_LINK and MORE, so with showReport true the second row holds
            // three items in that order, and with false it holds only two.
            shareTo.add(
                ShareItem(
                    shareChannel = ShareChannel.REPORT,
                    contentGenerator = contentGenerator,
                    eventParams = eventPramsModel
                )
            )
        }
        // The shareContentType string is passed through unchanged as defaultShareContentType.
        return ShareSheetModel(
            title = ResourceUtils.getString(R.string.share_title),
            defaultShareContentType = shareContentType,
            firstLineShareItem = reportClick,
            secondLineShareItem = shareTo
        )
    }
}

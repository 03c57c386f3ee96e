/*
 * Pairs a share channel with its content generator, event parameters and an optional second panel.
 */
package share2

data class ShareItem(val shareType: ShareChannel,
                     val modelGenerator: ShareContentGenerator,
                     val immutableShareEventParamsModel: ImmutableShareEventParamsModel,
                     val secondaryPanelSetting: SharePanelSetting? = null) {
    /**
     * True when the channel belongs to either the chat or the social channel set.
     */
    fun isExternalShare(): Boolean {
        return shareType in ShareChannels.getChatChannels() || shareType in ShareChannels.getSocialChannels()
    }

}

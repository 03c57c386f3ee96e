/*
 * Lists every share target with its tracking name and the resources for its panel card. Each
 * constant stores only resource ids. The title, thumbnail and cardColor properties turn these ids
 * into values through ResourceUtils.
 */
package share2

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelneren.moss.business.share.impl.R
import com.pelneren.moss.common.util.ResourceUtils

/**
 * 分享渠道。mediaName 用于分享链接的 source-media 参数与埋点；title、thumbnail、cardColor
 * 供分享面板的卡片展示。
 */
enum class ShareChannel(
    val mediaName: String,
    @StringRes private val titleRes: Int,
    @DrawableRes private val thumbnailRes: Int,
    @ColorRes private val cardColorRes: Int,
) {
    /**
     * mediaName values are all different. ShareItem.key and CreditCombo keys find a channel by
     * this name, so two channels with the same name could not be told apart.
     */
    QQ("qq", R.string.share_channel_qq, R.drawable.share_channel_qq, R.color.share_channel_qq),
    WEIXIN("weixin", R.string.share_channel_weixin, R.drawable.share_channel_weixin, R.color.share_channel_weixin),
    /**
     * WEIXIN_CIRCLE uses the WEIXIN icon and color, so on the card only its title sets it apart.
     */
    WEIXIN_CIRCLE("weixin_circle", R.string.share_channel_weixin_circle, R.drawable.share_channel_weixin, R.color.share_channel_weixin),
    WHATSAPP("whatsapp", R.string.share_channel_whatsapp, R.drawable.share_channel_whatsapp, R.color.share_channel_whatsapp),
    TWITTER("twitter", R.string.share_channel_twitter, R.drawable.share_channel_twitter, R.color.share_channel_twitter),
    FACEBOOK("facebook", R.string.share_channel_facebook, R.drawable.share_channel_facebook, R.color.share_channel_facebook),
    TIKTOK("tiktok", R.string.share_channel_tiktok, R.drawable.share_channel_tiktok, R.color.share_channel_tiktok),
    INS("instagram", R.string.share_channel_ins, R.drawable.share_channel_ins, R.color.share_channel_ins),
    MESSAGE("message", R.string.share_channel_message, R.drawable.share_channel_message, R.color.share_channel_message),
    DISCORD("discord", R.string.share_channel_discord, R.drawable.share_channel_discord, R.color.share_channel_discord),
    /**
     * COPY_LINK, DOWN_LOAD, REPORT and MORE share one generic action icon and color, so only their
     * names and titles tell them apart.
     */
    COPY_LINK("copy_link", R.string.share_channel_copy_link, R.drawable.share_channel_action, R.color.share_channel_action),
    DOWN_LOAD("download", R.string.share_channel_download, R.drawable.share_channel_action, R.color.share_channel_action),
    REPORT("report", R.string.share_channel_report, R.drawable.share_channel_action, R.color.share_channel_action),
    MORE("more", R.string.share_channel_more, R.drawable.share_channel_action, R.color.share_channel_action);

    /**
     * Each read calls ResourceUtils again, because the enum keeps no resolved value.
     */
    val title: String
        get() = ResourceUtils.getString(titleRes)

    /**
     * Nullable, because the drawable lookup may return nothing. Callers must handle a missing
     * thumbnail.
     */
    val thumbnail: Drawable?
        get() = ResourceUtils.getDrawable(thumbnailRes)

    /**
     * Gives a resolved color value, not the resource id, so it can be applied to a view directly.
     */
    val cardColor: Int
        get() = ResourceUtils.getColor(cardColorRes)
}

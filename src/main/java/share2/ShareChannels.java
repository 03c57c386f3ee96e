/*
 * Groups ShareChannel constants into two fixed, ordered lists, chat channels and social channels,
 * which are built once in the static initializer.
 */
package share2;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 各种分享聊天类型。
 */
public final class ShareChannels {
    @NotNull
    public static final List<ShareChannel> CHAT_CHANNELS;
    @NotNull
    public static final List<ShareChannel> SOCIAL_CHANNELS;

    @NotNull
    public static final List<ShareChannel> getChatChannels() {
        return CHAT_CHANNELS;
    }

    @NotNull
    public static final List<ShareChannel> getSocialChannels() {
        return SOCIAL_CHANNELS;
    }

    static {
        // listOf over an array yields a fixed-size list, so callers of the getters cannot add or
        // remove channels.
        CHAT_CHANNELS = CollectionsKt.listOf(new ShareChannel[]{ShareChannel.QQ, ShareChannel.WEIXIN, ShareChannel.WEIXIN_CIRCLE});
        SOCIAL_CHANNELS = CollectionsKt.listOf(new ShareChannel[]{ShareChannel.WHATSAPP, ShareChannel.TIKTOK, ShareChannel.DISCORD, ShareChannel.INS, ShareChannel.TWITTER, ShareChannel.FACEBOOK, ShareChannel.MESSAGE});
    }
}

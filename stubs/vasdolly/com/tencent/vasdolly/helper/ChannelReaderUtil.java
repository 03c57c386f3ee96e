package com.tencent.vasdolly.helper;

import android.content.Context;

/**
 * Stands for VasDolly's channel reader (com.tencent.vasdolly:helper, not served here), which reads
 * the channel written into the signing block of the installed APK. No APK carries a channel here,
 * so it answers as VasDolly does for an APK without one: null.
 */
public final class ChannelReaderUtil {
    private ChannelReaderUtil() {}

    public static String getChannel(Context context) {
        return null;
    }
}

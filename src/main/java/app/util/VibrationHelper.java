/*
 * Gives vibration feedback through the system vibrator, gated by one static enabled flag that the
 * force argument can bypass; the context comes from AppHolder.
 */
package app.util;

import app.AppHolder;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;

/**
 * 轻量级震动反馈工具类
 * 
 * 使用简单：只需在需要的地方调用 [VibrationHelper.vibrateIfEnabled()]
 * 支持开关控制，可全局启用/禁用震动反馈
 */
public final class VibrationHelper {

    @NonNull
    public static final VibrationHelper INSTANCE = new VibrationHelper();

    /**
     * The flag is static, so setEnabled through INSTANCE or any other instance changes the switch
     * for every caller; it starts true.
     */
    public static boolean enabled = true;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    public final void vibrate(Context context, long durationMs) {
        // Any exception thrown here, including one from the service lookup, is caught and dropped,
        // so it doesn't reach the caller.
        try {
            Object systemService = context.getSystemService("vibrator");
            Vibrator vibrator = (Vibrator)(systemService instanceof Vibrator ? systemService : null);
            if (vibrator != null && vibrator.hasVibrator()) {
                // The pattern means no initial delay, then durationMs of vibration; repeat index
                // -1 plays it once.
                long[] value = new long[]{0L, durationMs};
                vibrator.vibrate(value, -1);
            }
        }
        catch (Exception e) {
        }
    }

    public final void vibrateIfEnabled(boolean force, long durationMs) {
        if (!enabled && !force) {
            return;
        }
        Context context = AppHolder.get().getContext();
        this.vibrate(context, durationMs);
    }

    public static void vibrateIfEnabled$default(VibrationHelper vibrationHelper, boolean force, long durationMs, int mask, Object marker) {
        // Mask bit 1 defaults force to false and bit 2 defaults the duration to 20 ms, so mask 3
        // gives a 20 ms pulse only while enabled.
        if ((mask & 1) != 0) {
            force = false;
        }
        if ((mask & 2) != 0) {
            durationMs = 20L;
        }
        vibrationHelper.vibrateIfEnabled(force, durationMs);
    }
}

/*
 * Reads the running app's own PackageInfo with no extra flags, choosing the package manager
 * overload by the device's API level.
 */
package compat

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * 本应用的 PackageInfo；Android 13 起用 PackageInfoFlags 的重载。
 */
fun getPackageInfo(context: Context): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        // The int-flags overload is the only one before API 33, so its deprecation warning is
        // suppressed here.
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

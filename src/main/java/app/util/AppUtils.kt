/*
 * Reads the device's first preferred locale and derives its country and language, and checks by
 * package name whether a package is installed.
 */
package app.util

import android.content.Context
import android.os.LocaleList
import java.util.Locale

val deviceLocale: Locale?
    get() {
        val ls = LocaleList.getDefault()
        return if (!ls.isEmpty) ls[0] else Locale.getDefault()
    }

val countryCode: String?
    get() {
        val regionCode = try {
            val countryCode = deviceLocale?.country
            // A blank country becomes null, as does any exception while reading it.
            countryCode.takeIf { !it.isNullOrBlank() }
        } catch (e: Exception) {
            null
        }
        return regionCode
    }

fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }
}

val languageCode: String
    get() = deviceLocale?.language ?: ""

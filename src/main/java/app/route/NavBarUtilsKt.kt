/*
 * Reads navbar colours from a URI, preferring navbar* keys over toolbar* keys and returning ""
 * when neither is present.
 */
package app.route

import android.net.Uri

fun Uri.getNavBarBgColor(): String {
    return getQueryParameter("navbarBgColor") ?: getQueryParameter("toolbarBgColor").orEmpty()
}

fun Uri.getNavBarTintColor(): String {
    return getQueryParameter("navbarTintColor") ?: getQueryParameter("toolbarTintColor").orEmpty()
}

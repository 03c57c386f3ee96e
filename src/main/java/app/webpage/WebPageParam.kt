/*
 * Parcelable settings handed to a web page: the page url or bundle entry path, the navigation bar
 * colors, the status bar text style, the back and home buttons, and extra string parameters.
 * @Parcelize generates the parceling code. @Keep retains the class through code shrinking, and
 * each *Value getter returns its field unchanged.
 */
package app.webpage

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 传入页面的配置
 */
@Keep
@Parcelize
data class WebPageParam(
    val pageImmersive: Int,
    val title: String = "",
    val url: String? = null,
    val entryPath: String? = null,
    val bundleName: String? = null,
    val navbarBgColor: Int,
    val navbarTintColor: Int,
    val statusBarTextType: String = "dark",
    val showBack: Boolean = false,
    val showHome: Boolean = false,
    val bizParams: Map<String, String> = emptyMap()
) :Parcelable {
    // The settings under the names the web pages read them by.
    val bundleNameValue get() = bundleName
    val entryPathValue get() = entryPath
    val statusBarTextTypeValue get() = statusBarTextType
    val pageImmersiveValue get() = pageImmersive
    val showBackValue get() = showBack
    val showHomeValue get() = showHome
    val navbarBgColorValue get() = navbarBgColor
    val navbarTintColorValue get() = navbarTintColor
    val bizParamsValue get() = bizParams
}

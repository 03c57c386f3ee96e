/*
 * Query keys written by UrlResolver into offline URLs and read back by SpecifyBundleInterceptor,
 * plus null-tolerant string trimming helpers.
 */
package interceptor

const val ENTRY_PATH_PARAM = "_entryPath_"

const val ENTRY_TAG_PARAM = "_entryTag_"

const val BUNDLE_NAME_PARAM = "_bundleName_"

/**
 * URL工具函数
 *
 * 去除第一个点及其后面的内容
 *
 * 例如: "index.1.html"  -> "index"
 */
fun String?.stripExtension(): String {
    this ?: return ""
    // A string with no dot is kept whole.
    return this.substring(0, if (this.indexOf(".") >= 0) this.indexOf(".") else this.length)
}

/**
 * URL工具函数
 *
 * HTTP: "http://xx.xx.xx?xx=1&b=2" -> "http://xx.xx.xx"
 */
fun String?.stripQuery(): String {
    this ?: return ""
    return this.substringBefore("?")
}

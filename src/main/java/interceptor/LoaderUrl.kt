package interceptor

/**
 * 解析 WebLoaderConfig 对应的 URL
 */
 fun WebLoaderConfig.resolveLoaderUrl(): String {
    // May throw in debug builds when no debug, offline or online URL can be built.
    return UrlResolver.resolve(this)
}

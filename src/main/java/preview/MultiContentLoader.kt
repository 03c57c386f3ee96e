package preview

class MultiContentLoader(private val config: PreviewConfig) : Yj.g_2 {
    /**
     * Every content type gets the same loader with an empty urlKey and the shared config.
     */
    override fun a(contentType: Int): Xj.g_2 {
        return UserMetadata(urlKey = "", config = config)
    }

    override fun b(contentType: Int): Boolean = true
}

/*
 * Gives the Mojito viewer a loader built from the preview config for every content type, always
 * allowing drag-to-close.
 */
package preview

class MultiContentLoader(private val config: PreviewConfig) : net.mikaelzero.mojito.loader.MultiContentLoader {
    override fun providerLoader(contentType: Int): net.mikaelzero.mojito.loader.ContentLoader {
        return UserMetadata(urlKey = "", config = config)
    }

    override fun providerEnableDragClose(contentType: Int): Boolean = true
}

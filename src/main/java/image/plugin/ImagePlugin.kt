package image.plugin

/**
 * Hook of the image module into a concrete image library.
 */
interface ImagePlugin {
    /**
     * Name of the image library the plugin connects, e.g. "glide".
     */
    val name: String
}

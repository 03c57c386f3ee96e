package image.plugin

/**
 * The app's image library: Glide.
 */
class DefaultImagePlugin : ImagePlugin {
    /**
     * A fixed name; the plugin holds no other state.
     */
    override val name: String = "glide"
}

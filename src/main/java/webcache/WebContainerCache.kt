package webcache

import app.webview.WebViewContainer

/**
 * Keeps one web container a key, so a page that comes back reuses the container (and its loaded
 * page) made the first time; a closed container is left for [getOrCreate] to replace.
 */
object WebContainerCache {

    /**
     * The two maps are kept in step: each container held has its key in keys, and remove clears
     * both.
     */
    private val containers = HashMap<String, WebViewContainer>()
    private val keys = HashMap<WebViewContainer, String>()

    @Synchronized
    fun getOrCreate(key: String, create: () -> WebViewContainer): WebViewContainer =
        containers.getOrPut(key) { create().also { keys[it] = key } }

    @Synchronized
    fun keyOf(container: WebViewContainer): String? = keys[container]

    /** Forgets [container], so the next [getOrCreate] of its key makes a new one. */
    @Synchronized
    fun remove(container: WebViewContainer) {
        // A container that is not held leaves both maps unchanged.
        keys.remove(container)?.let { containers.remove(it) }
    }
}

/** The key under which [WebContainerCache] holds this container, empty when it holds it under none. */
val WebViewContainer.containerId: String
    get() = WebContainerCache.keyOf(this).orEmpty()

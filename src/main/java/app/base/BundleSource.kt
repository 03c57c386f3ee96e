package app.base

/**
 * AppBundle 的来源：随包 assets 或下载的离线包
 */
enum class BundleSource {
    /**
     * Shipped inside the package, so available without any download.
     */
    ASSETS,
    OFFLINE
}

package app.bundle

/**
 * 离线 H5 资源包的提供者。启动时 preload 预取常用包；getBundleLoader/getBundleInfo 按包名给出
 * 读取包内文件的 BundleSource 与包信息，找不到时为 null。
 */
interface BundleProvider {
    /**
     * Does nothing by default, so providers need not override it.
     */
    fun preload() {}

    fun getBundleLoader(bundleName: String): BundleSource?

    fun getBundleInfo(bundleName: String): BundleInfo?
}

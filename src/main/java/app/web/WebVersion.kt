package app.web

import kama.BundleManager

/** The version of the offline web bundles in use, sent with every event. */
object WebVersion {

    /** Each bundle in use as name@version, comma-separated; empty before the bundle module runs. */
    @JvmStatic
    fun getWebVersion(): String =
        bundles().joinToString(",") { "${it.bundleName}@${it.bundleVersion}" }

    /** The highest bundle version in use, or "" when there is none. */
    @JvmStatic
    fun getWebVersionCode(): String = bundles().maxOfOrNull { it.bundleVersion }?.toString() ?: ""

    /**
     * getInstance may return null before the bundle module runs. orEmpty then gives an empty list,
     * so both getters return "".
     */
    private fun bundles() = BundleManager.getInstance()?.getBundleList().orEmpty()
}

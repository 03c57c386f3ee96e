package app.bundle

import java.io.InputStream

/**
 * BundleSource is an interface that abstracts the fetching
 * process of bundle.
 */
interface BundleSource {
    val bundleInfo: BundleInfo
    val bundleId: String
    /**
     * Default has no content for any path; implementations override to serve files.
     */
    fun openStream(path: String): InputStream? {
        return null
    }
}

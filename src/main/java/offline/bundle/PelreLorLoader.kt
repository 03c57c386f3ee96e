/*
 * Adapts a BundleLoader to BundleSource, reading the id and metadata from the loader's appBundle
 * on every access instead of caching them.
 */
package offline.bundle

import app.bundle.BundleInfo
import app.bundle.BundleSource
import bundle.loader.BundleLoader
import java.io.InputStream

class PelreLorLoader(private val load: BundleLoader) : BundleSource {
    override val bundleId: String get() {
        return load.appBundle.bundleName
    }

    override fun openStream(path: String): InputStream? {
        // Uses the BundleSource interface's default openStream; the wrapped loader is not
        // consulted for streams.
        return super.openStream(path)
    }

    override val bundleInfo: BundleInfo get() {
        // A new BundleInfo is built on each read, so it reflects the current state of appBundle.
        return load.appBundle.let {
            BundleInfo(
                bundleType = if (it.bundleType == app.base.BundleSource.OFFLINE) 2 else 1,
                bundleName = it.bundleName,
                bundleVersion = it.bundleVersion,
                bundleMd5 = it.bundleMd5
            )
        }
    }
}

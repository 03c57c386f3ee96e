package offline.bundle

import app.base.ModelOption
import app.bundle.BundleInfo
import app.bundle.BundleSource
import loader.BundleLoader
import java.io.InputStream

/**
 * Adapts a BundleLoader to BundleSource; OFFLINE maps to type 2, anything else to 1.
 */
class PelreLorLoader(private val load: BundleLoader) : BundleSource {
    override fun getBundleId(): String {
        return load.bundleId
    }

    /**
     * Defers to the interface default rather than reading from the loader.
     */
    override fun openStream(sceneKey: String): InputStream? {
        return super.openStream(sceneKey)
    }

    override fun getBundleInfo(): BundleInfo {
        return load.bundleInfo.let {
            BundleInfo(
                type = if (it.type == ModelOption.OFFLINE) 2 else 1,
                name = it.name,
                version = it.version,
                md5 = it.md5
            )
        }
    }
}

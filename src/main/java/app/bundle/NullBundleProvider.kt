package app.bundle

import app.sequence.Binding

@Binding(BundleProvider::class)
class NullBundleProvider : BundleProvider {
    /**
     * Having no bundles, every lookup returns null.
     */
    override fun findSource(bundleName: String): BundleSource? {
        return null
    }

    override fun findInfo(bundleName: String): BundleInfo? {
        return null
    }

    override fun reset() {
    }
}

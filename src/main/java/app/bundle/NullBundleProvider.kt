/*
 * Registered as the BundleProvider binding, it offers no bundles: both lookups return null and
 * preload does nothing.
 */
package app.bundle

import app.sequence.Binding

@Binding(BundleProvider::class)
class NullBundleProvider : BundleProvider {
    override fun getBundleLoader(bundleName: String): BundleSource? {
        return null
    }

    override fun getBundleInfo(bundleName: String): BundleInfo? {
        return null
    }

    override fun preload() {
    }
}

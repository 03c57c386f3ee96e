/*
 * Wraps a loader so that openInputStream checks shared cache entries first.
 */
package bundle.loader

fun BundleLoader.withCache(): BundleLoader = CachingAppBundleLoader(this)

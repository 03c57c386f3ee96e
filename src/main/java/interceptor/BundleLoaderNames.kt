package interceptor

import app.base.AppBundle
import bundle.loader.BundleLoader
import java.io.InputStream
import kama.BundleManager
import offline.ResourceManifest

/*
 * The offline-bundle members as the web interceptors name them, over bundle.loader.BundleLoader and
 * kama.BundleManager.
 */

/** The bundle the loader serves. */
internal val BundleLoader.bundle: AppBundle get() = appBundle

/** The address the bundle's pages are served at (its manifest's URL). */
internal val BundleLoader.domain: String? get() = displayName

/** The URL prefix of the bundle's resources: the same address as [domain]. */
internal val BundleLoader.urlPrefix: String? get() = displayName

/** The page opened when a request names none. */
internal val BundleLoader.defaultEntryPath: String get() = packageConfig?.entryPath.orEmpty()

/**
 * Unlike defaultEntryPath, this stays null when the loader has no package config.
 */
internal fun BundleLoader.getFallbackPage(): String? = packageConfig?.entryPath

/**
 * The package config serves as the manifest.
 */
internal fun BundleLoader.getManifest(): ResourceManifest? = packageConfig

/**
 * The stream of path inside the bundle, or null.
 */
internal fun BundleLoader.openEntry(path: String): InputStream? = openInputStream(path)

/** A loader is already a loader. */
internal fun BundleLoader.toLoader(): BundleLoader = this

internal val AppBundle.name: String get() = bundleName

/**
 * Finds the bundle without loading it.
 */
internal fun BundleManager.findBundle(bundleName: String): AppBundle? = getBundle(bundleName)

/**
 * loaderFor and getLoader make the same call, and both may load the bundle.
 */
internal fun BundleManager.loaderFor(bundleName: String): BundleLoader? = getLoadedBundle(bundleName)

internal fun BundleManager.getLoader(bundleName: String): BundleLoader? = getLoadedBundle(bundleName)

/**
 * Bundles packed in assets together with downloaded ones.
 */
internal fun BundleManager.getBundles(): List<AppBundle> = getBundleList()

/*
 * Parcelable value holding a bundle's source, name, version and MD5 string.
 */
package app.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppBundle(
    val bundleType: BundleSource,
    val bundleName: String,
    val bundleVersion: Int,
    val bundleMd5: String
) : Parcelable

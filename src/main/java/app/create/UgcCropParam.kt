/*
 * Bundles the inputs of one crop request into a Parcelable.
 */
package app.create

import android.net.Uri
import android.os.Parcelable
import page.PageInfo
import kotlinx.parcelize.Parcelize

/**
 * Carries the CreateType, the source and destination Uris, a face detection flag and an optional
 * PageInfo.
 */
@Parcelize
data class UgcCropParam(
    val type: CreateType,
    val srcUri: Uri,
    val destUri: Uri,
    val faceDetect: Boolean = false,
    val eventModel: PageInfo? = null
) : Parcelable {
    /**
     * These three getters return the constructor values under other names.
     */
    val eventModelRef: PageInfo? get() = eventModel
    val outputUri: Uri get() = destUri
    val isFaceDetectEnabled: Boolean get() = faceDetect
}

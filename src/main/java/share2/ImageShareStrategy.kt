/*
 * Describes an image share: a channel, the image file with its share url, and event parameters.
 * The outer class and its content are both Parcelable.
 */
package share2

import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize

/**
 * Passes shareType and eventParamsModel to SharePayload, whose properties they override.
 */
@Parcelize
class ImageShareStrategy(override val shareType: ShareChannel,
                         val content: Content,
                         override val eventParamsModel: ImmutableShareEventParamsModel) : SharePayload(shareType, eventParamsModel), Parcelable {

    @Parcelize
    data class Content(val imageFile: File, val shareUrl: String) : Parcelable

    companion object {
        private const val IMAGE_TYPE = "image"

        /**
         * Exposes the private constant as this share's type string.
         */
        fun getImageType() = IMAGE_TYPE
    }
}

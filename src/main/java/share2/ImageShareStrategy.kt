package share2

import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize

/**
 * Passes shareType and eventParamsModel to SharePayload and also returns them from the overrides.
 */
@Parcelize
class ImageShareStrategy(private val shareType: ShareChannel,
                         val content: Content,
                         private val eventParamsModel: ImmutableShareEventParamsModel) : SharePayload(shareType, eventParamsModel), Parcelable {
    override fun getShareType(): ShareChannel = shareType

    override fun getEventParamsModel(): ImmutableShareEventParamsModel = eventParamsModel

    /**
     * Parcelize writes File through Serializable.
     */
    @Parcelize
    data class Content(val imageFile: File, val shareUrl: String) : Parcelable

    companion object {
        private const val IMAGE_TYPE = "image"

        fun getImageType() = IMAGE_TYPE
    }
}

/*
 * Parcelable share payload for a link. It carries the share channel, the event params and a nested
 * LinkContent with the link's text fields, while the companion object supplies the type tag and a
 * helper that shortens names.
 */
package share2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LinkShareContent(
    override val shareType: ShareChannel,
    val content: LinkContent,
    override val eventParamsModel: ImmutableShareEventParamsModel
) : SharePayload(shareType = shareType, eventParamsModel = eventParamsModel) {

    @Parcelize
    data class LinkContent(
        val link: String,
        val title: String,
        val description: String,
        val thumbnailUrl: String?,
        val copyUrlContent: String?
    ) : Parcelable {
        /**
         * The string is labelled "Content" rather than with the class name, and it lists all five
         * fields, including nulls.
         */
        override fun toString(): String =
            "Content(link=" + link + ", title=" + title + ", description=" + description +
                ", thumbnailUrl=" + thumbnailUrl + ", copyUrlContent=" + copyUrlContent + ")"
    }

    companion object {
        const val TYPE = "link"
        fun getType() = TYPE
        /**
         * Keeps at most six characters and appends "..." only when the name is longer, so
         * "abcdefgh" becomes "abcdef..." and "abcdef" is returned unchanged.
         */
        fun truncateOrigin(originName: String): String {
            var name = originName
            if (name.length > 6) {
                name = name.substring(0, 6)
                name += "..."
            }
            return name
        }
    }
}

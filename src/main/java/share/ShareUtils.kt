/*
 * Provides extensions that turn link share content into the URL and caption used for text sharing.
 * getShareUrl tags the link with source-scene and source-media query parameters and falls back to
 * the untouched link if building fails. buildShareText puts a fixed hashtag before the title and
 * adds a handle for some channels.
 */
package share

import android.net.Uri
import share2.LinkShareContent
import share2.ShareChannel
import com.pelneren.moss.common.util.runCatchingOrNull as runOrNull

fun LinkShareContent.getShareUrl(shareType: ShareChannel): String {
    return runOrNull { buildShareUrl(this, shareType) }
        ?: content.link
}

private fun buildShareUrl(linkContent: LinkShareContent, shareType: ShareChannel): String {
    val url = linkContent.content.link
    return Uri.parse(url).buildUpon().apply {
        appendQueryParameter("source-scene", "shared")
        // A channel whose mediaName is x adds source-media=share_x after any query parameters the
        // link already had.
        appendQueryParameter("source-media", "share_${shareType.mediaName}")
    }.build().toString()
}

@Suppress("SpellCheckingInspection")
fun LinkShareContent.buildShareText(shareType: ShareChannel): String {
    val atAIName = "@Sample_AI"
    val atOfficialName = "@sampleapp_official"
    val needAppendHashTag = when (shareType) {
        ShareChannel.TIKTOK -> {
            atOfficialName
        }
        ShareChannel.TWITTER -> {
            atAIName
        }
        ShareChannel.DISCORD -> {
            atAIName
        }
        ShareChannel.INS -> {
            atOfficialName
        }
        else -> null
    }
    // With title T on TWITTER this gives "#SampleApp T @Sample_AI"; on an unlisted channel the let
    // is skipped and orEmpty adds nothing.
    return "#SampleApp ${content.title}${needAppendHashTag?.let { " $it" }.orEmpty()}"
}

package app.media2

import app.media.FeedItemBean
import app.player2.MediaItem
import app.player2.MediaSource
import app.player2.TokenParser

/**
 * The player's item for a feed card's video: its address, size and text, keyed by the asset id
 * (the bean's id when it has no asset).
 */
fun FeedItemBean.toMediaItem(): MediaItem {
    // A card without a video yields empty text, size 0 and the card's own id.
    val asset = firstItemOrSelf().video
    // The address prefers videoURLs.url and falls back to videoURL when that is empty. Both
    // MediaItem parts use the same address.
    return MediaItem(
        TokenParser(
            title = asset?.agentTemplateName.orEmpty(),
            description = asset?.desc.orEmpty(),
            url = asset?.videoURLs?.url?.takeIf { it.isNotEmpty() } ?: asset?.videoURL.orEmpty(),
            width = asset?.width ?: 0,
            height = asset?.height ?: 0,
            id = asset?.id?.takeIf { it.isNotEmpty() } ?: id
        ),
        MediaSource(asset?.videoURLs?.url?.takeIf { it.isNotEmpty() } ?: asset?.videoURL.orEmpty(), asset?.coverURL)
    )
}

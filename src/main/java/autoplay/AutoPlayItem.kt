package autoplay

import app.player2.MediaItem

/** A list item that AutoPlayStrategy can play when its row is visible enough. */
interface AutoPlayItem {
    val playerModel: MediaItem
}

package app.player2

/** Where one video comes from as the views show it: its address and the cover image shown before it plays. */
class MediaSource(val url: String, val coverUrl: String?)

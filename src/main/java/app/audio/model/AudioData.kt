package app.audio.model

/** One clip for FastAudioPlayer: where it is read from, and an id the caller knows it by. */
data class AudioData(
    val url: String,
    val id: String = ""
)

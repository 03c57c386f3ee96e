package app.mime

// Signature part compared against the low byte of each char
internal class CharSegment(
    val chars: CharArray,
) : Segment(chars.size)

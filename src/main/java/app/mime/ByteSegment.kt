package app.mime

// Signature part compared byte by byte
internal class ByteSegment(
    val bytes: ByteArray,
) : Segment(bytes.size)

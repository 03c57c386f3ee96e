package app.mime

/** File type signature for matching */
internal class SkipSignature(size: Int) : Segment(size)

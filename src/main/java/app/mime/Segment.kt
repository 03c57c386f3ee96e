/*
 * Base of signature segments; length is how many input bytes each segment spans.
 */
package app.mime

internal abstract class Segment(
    val length: Int,
)

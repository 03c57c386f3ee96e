/*
 * Five display switches, with header, footer and skeleton on and animation and looping off by
 * default.
 */
package skeleton

class SkeletonFlags(
    val showHeader : Boolean = true,
    val showFooter : Boolean = true,
    val animate: Boolean = false,
    val showSkeleton: Boolean = true,
    val loop : Boolean = false,
) {
}

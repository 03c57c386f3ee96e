package app.media

/**
 * Groups of a generated asset's status code (see app/create/ContentMappingKt.kt for the codes):
 * A still in progress (preparing 11, 12; generating 1), B not usable yet or failed (group A and
 * the failures and appeals 3, 5, 7, 8, 9, 14), C finished (2, 6, 10).
 */
object StatusGroups {
    private val inProgress = setOf(1, 11, 12)
    private val failed = setOf(3, 5, 7, 8, 9, 14)
    private val finished = setOf(2, 6, 10)

    fun groupA(): Set<Int> = inProgress

    /**
     * Group A plus the failures, so both 11 and 5 are in B.
     */
    fun groupB(): Set<Int> = inProgress + failed

    fun groupC(): Set<Int> = finished
}

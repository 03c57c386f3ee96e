/*
 * Holds the prior state and the two flags set by create.
 */
package state

data class StateContext<S>(
    val oldState: S,
    val self: Boolean,
    val settled: Boolean
)

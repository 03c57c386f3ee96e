/*
 * Pairs a state with its context and the name that bindState keys it under.
 */
package state

data class StateWrapper<S>(
    val state: S,
    val stateContext: StateContext<S>,
    val stateName: String
)

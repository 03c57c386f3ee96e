/*
 * Wraps the receiver in a StateWrapper; oldState defaults to the receiver itself and both flags
 * default to false.
 */
package state

fun <S> S.create(
    contextState: S = this,
    emit: Boolean = false,
    setInActiveState: Boolean = false,
    stateName: String
): StateWrapper<S> {
    return StateWrapper(
        state = this,
        stateContext = StateContext(
            oldState = contextState,
            self = emit,
            settled = setInActiveState
        ),
        stateName = stateName
    )
}

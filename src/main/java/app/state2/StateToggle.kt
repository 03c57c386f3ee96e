package app.state2

import app.model.Bindable

abstract class StateToggle<S : Bindable> : StateHandler<StateToggle.ToggleAction, S>() {

    /**
     * Action for toggling state
     */
    object ToggleAction

    /**
     * Reducer for toggle actions
     */
    abstract class ToggleReducer<S : Bindable> : Reducer<ToggleAction, S> {

        /**
         * Final so every toggle reducer goes through transform with the Boolean payload.
         */
        final override suspend fun execute(model: S, action: ToggleAction, payload: Boolean): Result<S> {
            return transform(model, payload)
        }

        /**
         * Transform method to be implemented by subclasses
         */
        abstract suspend fun transform(model: S, payload: Boolean): Result<S>


    }

    /**
     * Toggle method to send a ToggleAction
     */
    fun toggle() {
        // ToggleAction is a singleton, so every toggle sends the same action instance.
        perform(ToggleAction)
    }

}

package app.state2

import androidx.lifecycle.MutableLiveData
import app.executor2.AppDispatchers
import state.ModelContainer
import state.StateContext
import state.StateWrapper
import kotlinx.coroutines.withContext
import app.model.Bindable

/**
 * Pool of models for update propagation
 */
object StatePool {
    /**
     * One cache per concrete handler class, created on first request with room for 100; the map
     * itself is not synchronized.
     */
    private val poolsByClass: MutableMap<Class<*>, ModelCache<StateHandler<*, *>>> = mutableMapOf()
    val sharedPool = ModelCache<Any>(1000)

    /**
     * Register a model with the pool
     */
    fun <T> register(model: T) where T : ModelContainer, T : Bindable {
        // Held weakly, so a model that is no longer referenced elsewhere drops out without calling
        // unregister.
        sharedPool.add(model)
    }

    /**
     * Get a pool for a specific handler
     */
    fun <A, S : Bindable> poolFor(handler: StateHandler<A, S>): ModelCache<StateHandler<A, S>> {
        // The cast holds only because every entry is keyed by the handler's own class, so handlers
        // of one class share the pool.
        val pool = poolsByClass.getOrPut(handler.javaClass) { ModelCache(100) }
        @Suppress("UNCHECKED_CAST")
        return pool as ModelCache<StateHandler<A, S>>
    }

    /**
     * Unregister a model from the pool
     */
    fun unregister(model: Any) {
        sharedPool.remove(model)
    }

    /**
     * Broadcast state changes to all compatible models
     */
    suspend fun <S : Bindable> broadcast(sourceBeforeModel: S, sourceAfterModel: S, isResult:Boolean, stateNameField: String) {
        withContext(AppDispatchers.io) {

            // A non-empty key takes priority; id is compared only when the key is empty, so two
            // models with equal ids but different keys never match.
            val targets = mutableListOf<Any>()

            // Filter targets based on key or ID matching
            if (sourceAfterModel.key.isNotEmpty()) {
                // Use key matching if key is available
                sharedPool.forEach { candidate ->
                    if (candidate is Bindable && candidate.key == sourceAfterModel.key) {
                        targets.add(candidate)
                    }
                }
            } else {
                // Use ID matching if key is empty
                sharedPool.forEach { candidate ->
                    if (candidate is Bindable && candidate.id == sourceAfterModel.id) {
                        targets.add(candidate)
                    }
                }
            }

            // Broadcast changes to filtered targets
            targets.forEach { target ->
                (target as ModelContainer).getAll().filterIsInstance<MutableLiveData<Any?>>()
                    .filter { (it.value as StateWrapper<*>?)?.stateName == stateNameField }
                    .forEach {
                        // The wrapper is pushed only to holders whose current value carries the
                        // same stateNameField; the context flag is true when the new model equals
                        // the one the holder already has.
                        it.postValue(
                            StateWrapper(
                                sourceAfterModel,
                                StateContext(sourceBeforeModel, sourceAfterModel == it.value, isResult),
                                stateNameField
                            )
                        )

                    }
            }
        }
    }

    /**
     * Update models in the pool
     */
    suspend fun <S : Bindable> updateModels(updatedModel: S) {
        withContext(AppDispatchers.io) {
            // Find potential targets based on key or ID
            val targets = mutableListOf<Any>()
            // Keyed targets are updated under the key, while id-matched targets get a plain put.
            if (updatedModel.key.isNotEmpty()) {
                sharedPool.forEach { candidate ->
                    if (candidate is Bindable && candidate.key == updatedModel.key) {
                        targets.add(candidate)
                    }
                }
                // Candidates that are Bindable but not ModelContainer are skipped silently by the
                // safe cast.
                targets.forEach {
                    (it as? ModelContainer)?.putByKey(updatedModel.key, updatedModel)
                }
            } else {

                sharedPool.forEach { candidate ->
                    if (candidate is Bindable && candidate.id == updatedModel.id) {
                        targets.add(candidate)
                    }
                }
                targets.forEach { (it as? ModelContainer)?.put(updatedModel) }


            }
        }
    }
}

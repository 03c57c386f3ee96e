package app.state2

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import app.model.Bindable

/**
 * Interceptor interface for handling state transformations
 */
interface Interceptor2<A, S : Bindable> {

    /**
     * Intercept a single model
     * By default completes with the given result unchanged
     */
    suspend fun intercept(model: S?, action: A, payload: Result<S>): Deferred<Result<S>> {
        // A pre-completed deferred lets callers await every interceptor uniformly; the default
        // hands the payload back untouched, so an interceptor that overrides nothing passes
        // results straight through.
        val deferred = CompletableDeferred<Result<S>>()
        deferred.complete(payload)
        return deferred
    }

    /**
     * Check if this interceptor applies to the given action and model
     */
    suspend fun isApplicable(model: S?, action: A): Deferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()
        // Defaults to false, so an interceptor is never applied unless it overrides this.
        deferred.complete(false)
        return deferred
    }

    /**
     * Intercept multiple models
     * By default completes with the given result unchanged
     */
    suspend fun interceptAll(models: List<S>?, action: A, payload: Result<List<S>>): Deferred<Result<List<S>>> {
        // Same pass-through as intercept, applied to the whole list at once, including a failed
        // Result.
        val deferred = CompletableDeferred<Result<List<S>>>()
        deferred.complete(payload)
        return deferred
    }
}

/*
 * Runs actions of type A against Bindable states held in LiveData, inside the lifecycle scope of
 * the owner given to observe or observeAll. perform works on the single provider: interceptors may
 * refuse the action, then the Reducer from provideExecutor runs twice, with false and then true as
 * its third argument. The second result is chained through every interceptor, written into the
 * LiveData and broadcast through StatePool. performBatch does the same for all providers with
 * executeBatch and interceptAll, and each path answers through a Deferred that is completed with
 * the Result or cancelled when the action is refused.
 */
package app.state2

import app.model.Bindable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import state.StateContext
import state.StateWrapper

abstract class StateHandler<A, S : Bindable> {

    /**
     * Set by observe and observeAll; whichever ran last supplies the scope that perform and
     * performBatch launch in.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * The single provider that perform and currentKey read; only observe sets it.
     */
    private var stateLiveData: MutableLiveData<StateWrapper<S>>? = null

    /**
     * Only observeAll sets this, and only with a non-empty list; performBatch reads it with !!, so
     * it expects observeAll to have run first.
     */
    private var providers: List<MutableLiveData<StateWrapper<S>>>? = null

    /**
     * Kept apart from batchPerforming, so a perform and a performBatch can run at the same time;
     * each flag only blocks a second call of its own kind.
     */
    private var performing = false

    private var batchPerforming = false

    private val interceptors = ArrayList<Interceptor2<A, S>>()

    /**
     * Duplicates are found with equals, so adding an equal interceptor twice keeps one entry;
     * insertion order is the order in which interceptors are consulted.
     */
    fun addInterceptor(interceptor: Interceptor2<A, S>) {
        if (!interceptors.contains(interceptor))
            interceptors.add(interceptor)
    }

    fun removeInterceptor(interceptor: Interceptor2<A, S>) {
        interceptors.remove(interceptor)
    }

    /**
     * The observer ignores every value; the call only registers the provider against
     * lifecycleOwner, and a later observe replaces the provider perform works on.
     */
    fun observe(lifecycleOwner: LifecycleOwner, provider: MutableLiveData<StateWrapper<S>>) {
        stateLiveData = provider
        provider.observe(lifecycleOwner) {
        }
        this.lifecycleOwner = lifecycleOwner
    }

    fun observeAll(lifecycleOwner: LifecycleOwner, providers: List<MutableLiveData<StateWrapper<S>>>) {
        // An empty list leaves providers and lifecycleOwner as they were.
        if (providers.isEmpty()) return
        this.providers = providers
        providers.forEach { provider ->
            provider.observe(lifecycleOwner) {
            }
        }
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Evaluated at each use, so it gives the name in whatever wrapper stateLiveData holds at that
     * moment, carrying the previous wrapper's name into each new one.
     */
    private val currentKey: String get() = stateLiveData?.value?.stateName ?: ""

    fun perform(action: A): Deferred<Result<S>> {
        val deferred = CompletableDeferred<Result<S>>()
        // Captured before launching, so the action is reduced against the state present at call
        // time even if the LiveData changes before the coroutine runs.
        val currentValue = stateLiveData?.value
        val currentState = stateLiveData?.value?.state
        when {
            currentState == null || currentValue == null -> {
                return deferred.apply {
                    complete(
                        Result.failure(
                            IllegalStateException("current state is null")
                        )
                    )
                }
            }
            lifecycleOwner?.lifecycleScope == null -> {
                return deferred.apply {
                    complete(
                        Result.failure(
                            IllegalStateException("lifecycle scope is null")
                        )
                    )
                }
            }
        }
        lifecycleOwner?.lifecycleScope?.launch {
            // Only one perform runs at a time; both the check and the reset happen inside
            // lifecycleScope, so a second call made while one is running is cancelled at once.
            if (performing) {
                deferred.cancel()
                return@launch
            }
            performing = true
            val state = currentState ?: return@launch
            // The first interceptor whose isApplicable returns true stops the action before any
            // reduce is run, and the caller's await is cancelled.
            for (interceptor in interceptors) {
                if (interceptor.isApplicable(state, action).await()) {
                    performing = false
                    deferred.cancel()
                    return@launch
                }
            }
            // On success this first result is written at once with a StateContext whose last flag
            // is false, so observers can see an intermediate value; the second execute below still
            // receives the original state, not this one.
            val valve = provideExecutor().execute(state, action, false)
            when {
                valve.isSuccess -> {
                    val valueState = valve.getOrThrow()
                    stateLiveData?.value = StateWrapper(
                        valueState,
                        StateContext(state, true, false),
                        currentKey,
                    )
                }
            }
            when {
                valve.exceptionOrNull() != null -> {
                    // A failure here completes the caller with that failure and the second execute
                    // never runs.
                    performing = false
                    deferred.complete(valve)
                    return@launch
                }
                valve.isFailure -> {
                    deferred.complete(valve)
                }
            }
            // Each interceptor receives the previous one's result, so with A added before B the
            // outcome is B.intercept(state, action, A.intercept(state, action, executorResult)).
            var reduce = provideExecutor().execute(state, action, true)
            for (interceptor in interceptors) {
                reduce = interceptor.intercept(state, action, reduce).await()
            }
            when {
                reduce.isSuccess -> {
                    val newState = reduce.getOrThrow()
                    stateLiveData?.value = StateWrapper(
                        newState,
                        StateContext(state, true, true),
                        currentKey,
                    )
                    StatePool.broadcast(
                        sourceBeforeModel = state,
                        sourceAfterModel = newState,
                        isResult = true,
                        stateNameField = currentKey
                    )
                }
            }
            when {
                reduce.exceptionOrNull() != null -> {
                    // On a failed reduce the original state is written back with both flags true,
                    // replacing any intermediate value from the first execute.
                    stateLiveData?.value = StateWrapper(
                        state,
                        StateContext(state, true, true),
                        currentKey,
                    )
                }
            }
            // The caller receives the intercepted result, success or failure.
            deferred.complete(reduce)
            performing = false
        }
        return deferred
    }

    fun performBatch(action: A): Deferred<Result<List<S>>> {
        val deferred = CompletableDeferred<Result<List<S>>>()
        val scope = lifecycleOwner?.lifecycleScope ?: return deferred.apply {
            complete(
                Result.failure(
                    IllegalStateException("lifecycle scope is null")
                )
            )
        }
        val list = ArrayList<S>()
        // Providers with no value or a null state are skipped, so list can be shorter than
        // providers.
        providers!!.forEach {
            list += it.value?.state ?: return@forEach
        }
        if (list.isEmpty()) {
            return deferred.apply {
                complete(
                    Result.failure(
                        IllegalStateException("batch state is empty")
                    )
                )
            }
        }
        scope.launch {
            if (batchPerforming) {
                deferred.cancel()
                return@launch
            }
            batchPerforming = true
            for (interceptor in interceptors) {
                // Batch interceptors are asked with a null state, since no single state applies.
                if (interceptor.isApplicable(null, action).await()) {
                    batchPerforming = false
                    deferred.cancel()
                    return@launch
                }
            }
            var reduce = provideExecutor().executeBatch(list, action, true)
            for (interceptor in interceptors) {
                reduce = interceptor.interceptAll(list, action, reduce).await()
            }
            when {
                reduce.isSuccess -> {
                    val successStates = reduce.getOrThrow()
                    // Providers whose state id finds no match keep their value and are not
                    // broadcast; with providers holding ids 1 and 2 and a result list containing
                    // only id 2, just the second provider is updated.
                    providers?.forEach { provider ->
                        // match the reduced state to this provider by id
                        val state = successStates.firstOrNull { candidate ->
                            val current = provider.value?.state
                            current != null && candidate.id == current.id
                        } ?: return@forEach
                        val oldState = provider.value?.state ?: state
                        // Each provider keeps its own state name rather than the single
                        // provider's.
                        val stateName = provider.value?.stateName ?: currentKey
                        provider.value = StateWrapper(
                            state,
                            StateContext(oldState, true, true),
                            stateName,
                        )
                        StatePool.broadcast(
                            sourceBeforeModel = oldState,
                            sourceAfterModel = state,
                            isResult = true,
                            stateNameField = stateName
                        )
                    }
                }
            }
            reduce.exceptionOrNull()
            // On failure no provider is written and the caller receives the failure.
            deferred.complete(reduce)
            batchPerforming = false
        }
        return deferred
    }

    abstract fun provideExecutor() : Reducer<A, S>

}

/*
 * Exercises StateHandler with an Int action and a Counter state. Each test builds a resumed
 * lifecycle owner, wraps a starting Counter in a StateWrapper held by MutableLiveData, and lets
 * the handler observe it. It then calls perform or performBatch and idles the main looper until
 * the returned Deferred completes. The reducer returned by provideExecutor decides the outcome:
 * adding the action to the count, failing, or adding per state in a batch. The tests then check
 * the Result and what the handler published back into each LiveData.
 */
package app.state2

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import app.model.Bindable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.StateContext
import state.StateWrapper

@RunWith(RobolectricTestRunner::class)
class StateHandlerTest {
    /**
     * Copying keeps the id, so Counter(1, 1) plus an action of 2 becomes Counter(1, 3).
     */
    private data class Counter(override val id: Long, val count: Int) : Bindable

    /**
     * Ignores forceIgnoreDuplicate and always succeeds with count + action.
     */
    private class AddReducer : Reducer<Int, Counter> {
        override suspend fun execute(state: Counter, action: Int, forceIgnoreDuplicate: Boolean): Result<Counter> =
            Result.success(state.copy(count = state.count + action))
    }

    private class CounterHandler : StateHandler<Int, Counter>() {
        override fun provideExecutor(): Reducer<Int, Counter> = AddReducer()
    }

    /** Its first (local) pass fails, as a reducer does when the action can't be applied. */
    private class FailingHandler : StateHandler<Int, Counter>() {
        override fun provideExecutor(): Reducer<Int, Counter> = object : Reducer<Int, Counter> {
            override suspend fun execute(state: Counter, action: Int, forceIgnoreDuplicate: Boolean): Result<Counter> =
                Result.failure(IllegalArgumentException("no such step"))
        }
    }

    /**
     * Idles the main looper in 5 ms steps for up to 10 s. It does not fail on timeout, so callers
     * assert isCompleted afterwards.
     */
    private fun <T> awaitDone(result: kotlinx.coroutines.Deferred<T>) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * A bare LifecycleOwner whose state the tests set directly through its registry.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun actionRunsThroughTheReducerAndPublishesTheNewState() {
        // LiveData delivers only to observers whose owner is at least STARTED, so the owner is
        // moved to RESUMED before the handler observes.
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val start = Counter(1, 1)
        val provider = MutableLiveData(StateWrapper(start, StateContext(start, false, true), "counter"))
        val handler = CounterHandler().apply { observe(owner, provider) }

        // Start count 1 plus action 2 gives the expected count of 3.
        val result = handler.perform(2)
        val deadline = System.currentTimeMillis() + 10_000
        // The same wait as awaitDone, written out inline.
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertTrue(result.isCompleted)
        assertEquals(Counter(1, 3), result.getCompleted().getOrThrow())
        // The published wrapper holds the new state. Its context keeps the original start state,
        // its second flag turns from false to true, and the state name stays "counter".
        assertEquals(StateWrapper(Counter(1, 3), StateContext(start, true, true), "counter"), provider.value)
    }

    @Test
    fun aFailedFirstPassEndsTheActionWithItsError() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val start = Counter(1, 1)
        val provider = MutableLiveData(StateWrapper(start, StateContext(start, false, true), "counter"))
        val handler = FailingHandler().apply { observe(owner, provider) }

        // This reducer always fails. The Deferred still completes, carrying a failed Result rather
        // than throwing, so exceptionOrNull holds the reducer's message.
        val result = handler.perform(2)
        awaitDone(result)

        assertTrue(result.isCompleted)
        assertEquals("no such step", result.getCompleted().exceptionOrNull()?.message)
    }

    @Test
    fun aBatchKeepsEachProvidersStateName() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val first = Counter(1, 1)
        val second = Counter(2, 5)
        val providers = listOf(
            MutableLiveData(StateWrapper(first, StateContext(first, false, true), "video-1")),
            MutableLiveData(StateWrapper(second, StateContext(second, false, true), "video-2")),
        )
        // execute returns the state unchanged, so only executeBatch can change the counts. Counts
        // that move therefore show that the batch path ran.
        val handler = object : StateHandler<Int, Counter>() {
            override fun provideExecutor(): Reducer<Int, Counter> = object : Reducer<Int, Counter> {
                override suspend fun execute(state: Counter, action: Int, forceIgnoreDuplicate: Boolean): Result<Counter> = Result.success(state)
                override suspend fun executeBatch(states: List<Counter>, action: Int, forceIgnoreDuplicate: Boolean): Result<List<Counter>> =
                    Result.success(states.map { it.copy(count = it.count + action) })
            }
        }.apply { observeAll(owner, providers) }

        // An action of 1 turns counts 1 and 5 into 2 and 6.
        val result = handler.performBatch(1)
        awaitDone(result)

        assertTrue(result.isCompleted)
        // Each provider gets its own updated state back, in list order, under its own name.
        assertEquals(listOf("video-1", "video-2"), providers.map { it.value?.stateName })
        assertEquals(listOf(2, 6), providers.map { it.value?.state?.count })
    }
}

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
    private data class Counter(override val id: Long, val count: Int) : Bindable

    private class AddReducer : Reducer<Int, Counter> {
        override suspend fun execute(state: Counter, action: Int, forceIgnoreDuplicate: Boolean): Result<Counter> =
            Result.success(state.copy(count = state.count + action))
    }

    private class CounterHandler : StateHandler<Int, Counter>() {
        override fun provideExecutor(): Reducer<Int, Counter> = AddReducer()
    }

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun actionRunsThroughTheReducerAndPublishesTheNewState() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val start = Counter(1, 1)
        val provider = MutableLiveData(StateWrapper(start, StateContext(start, false, true), "counter"))
        val handler = CounterHandler().apply { observe(owner, provider) }

        val result = handler.perform(2)
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertTrue(result.isCompleted)
        assertEquals(Counter(1, 3), result.getCompleted().getOrThrow())
        assertEquals(StateWrapper(Counter(1, 3), StateContext(start, true, true), "counter"), provider.value)
    }
}

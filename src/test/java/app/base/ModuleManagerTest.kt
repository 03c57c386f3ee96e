/*
 * CountingModule fails its init in set ways, and the tests register it with MultiplatformService
 * and then ask ModuleManager for a module by ContainerType. They check three things. getModule
 * tries init up to three times, counting both a false result and a throw as a failed attempt. It
 * returns the first module registered for a type. It returns null when no attempt succeeds.
 */
package app.base

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ModuleManagerTest {

    private class CountingModule(
        override val type: ContainerType,
        private val succeedOnAttempt: Int
    ) : ModuleApi<Unit> {
        /**
         * Public so the tests can count init calls.
         */
        var attempts = 0
        private var initialized = false

        override fun isInitialized(): Boolean = initialized

        override fun setInitialized(value: Boolean) {
            initialized = value
        }

        /**
         * With succeedOnAttempt 3 the calls go false, throw, true. With Int.MAX_VALUE they go
         * false, throw, false, and initialized never turns true.
         */
        override fun init(): Boolean {
            attempts++
            if (attempts == 2) throw IllegalStateException("second attempt fails by throwing")
            initialized = attempts >= succeedOnAttempt
            return initialized
        }

        override fun configure(block: Unit.() -> Unit): ServiceConfigurer<Unit> = this
    }

    @Test
    fun firstRegisteredModuleIsInitializedWithRetries() {
        val first = CountingModule(ContainerType.WEBKIT, succeedOnAttempt = 3)
        val second = CountingModule(ContainerType.WEBKIT, succeedOnAttempt = 1)
        MultiplatformService.registerModules(listOf(first, second))

        assertSame(first, ModuleManager.getModule(ContainerType.WEBKIT))
        assertEquals(3, first.attempts)
        // The second module, registered for the same type, is never initialized.
        assertEquals(0, second.attempts)
        // Once initialized, the module is handed out without another init.
        assertSame(first, ModuleManager.getModule(ContainerType.WEBKIT))
        assertEquals(3, first.attempts)
    }

    @Test
    fun moduleThatNeverInitializesIsNotHandedOut() {
        val failing = CountingModule(ContainerType.KAMA, succeedOnAttempt = Int.MAX_VALUE)
        MultiplatformService.registerModule(failing)

        assertNull(ModuleManager.getModule(ContainerType.KAMA))
        // Three attempts were made before null was returned.
        assertEquals(3, failing.attempts)
        // Without shouldInitialize nothing is tried, and the uninitialized module is still withheld.
        assertNull(ModuleManager.getModule(ContainerType.KAMA, shouldInitialize = false))
        assertEquals(3, failing.attempts)
    }
}

package start

import java.lang.reflect.Method
import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import server.MockServer

/**
 * Robolectric's runner, with the app's replacement server (stubs/server) started beside it in
 * the same JVM before the application is created: `network.baseUrl` and `network.wsUrl` point
 * at it, so that no run calls the addresses written in the code. `-Dmoss.port=N` picks the HTTP
 * port (default: a free one; the websocket takes the next one then). Tests reach the server as
 * [AppStartRunner.server]: the sandbox shares the `server.` classes and this runner's with it.
 */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        /** The server of the test class that runs. */
        lateinit var server: MockServer
            /**
             * Only beforeTest assigns it, once per run of the test class.
             */
            private set
    }

    private var started = false
    private val previous = HashMap<String, String?>()

    /**
     * Keeping `server.` and this runner out of the sandbox's loader means test code and runner see
     * one companion; otherwise the sandbox would get its own copy with `server` never set.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("server.").doNotAcquirePackage(AppStartRunner::class.java.name).build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // One server per class run: every test of the class shares it and its state.
        if (!started) {
            val port = System.getProperty("moss.port")?.toIntOrNull() ?: 0
            // With port 0 both ports are free ones; with N the websocket takes N+1.
            server = MockServer(port, wsPort = if (port == 0) 0 else port + 1).start()
            started = true
            for ((key, value) in listOf("network.baseUrl" to server.baseUrl, "network.wsUrl" to server.wsUrl)) {
                // A null previous value means the property was unset and is cleared again in run.
                previous[key] = System.getProperty(key)
                System.setProperty(key, value)
            }
        }
        // The properties are set before super.beforeTest, which creates the application.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun run(notifier: RunNotifier) {
        try {
            super.run(notifier)
        } finally {
            // In finally, so the server stops and the properties come back even when a test fails.
            if (started) server.stop()
            started = false
            for ((key, value) in previous) if (value == null) System.clearProperty(key) else System.setProperty(key, value)
            previous.clear()
        }
    }
}

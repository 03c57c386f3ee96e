package start

import java.lang.reflect.Method
import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import server.MockServer

/**
 * Robolectric's runner, with the app's replacement server (stubs/server) started beside it in
 * the same JVM before the application is created: `network.baseUrl` and `network.wsUrl` point
 * at it, so that no run calls the addresses written in the code. `-Dmoss.port=N` picks the HTTP
 * port (default: a free one; the websocket takes the next one then).
 */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var server: MockServer? = null
    private val previous = HashMap<String, String?>()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        if (server == null) {
            val port = System.getProperty("moss.port")?.toIntOrNull() ?: 0
            val started = MockServer(port, wsPort = if (port == 0) 0 else port + 1).start()
            server = started
            for ((key, value) in listOf("network.baseUrl" to started.baseUrl, "network.wsUrl" to started.wsUrl)) {
                previous[key] = System.getProperty(key)
                System.setProperty(key, value)
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun run(notifier: RunNotifier) {
        try {
            super.run(notifier)
        } finally {
            server?.stop()
            server = null
            for ((key, value) in previous) if (value == null) System.clearProperty(key) else System.setProperty(key, value)
            previous.clear()
        }
    }
}

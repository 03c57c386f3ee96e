package start

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * The app's start command: runs the app in Robolectric as its host, as a device would start it.
 * Not a test of its own (surefire's default names leave it out); run it with
 *
 *     mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dmoss.link=sampleapp://...]
 *
 * It takes the launcher (MAIN/LAUNCHER of the app's package) from the manifest, or with
 * `-Dmoss.link` opens the link through a VIEW intent as a browser would; the replacement server
 * runs beside it (see [AppStartRunner]). The application runs its start-up, the activities the app
 * starts are followed, and after each step the visible texts of every window are printed and a
 * screenshot is saved under target/start/.
 *
 * Other settings: `-Dmoss.do="Agree,back"` acts one step after another: a text taps the view
 * showing it, `id/name` the view with that id, `scroll` drags the list to its end, `swipe` the
 * pager to its next page, `back` presses back, `wait` waits a step, `type:words` types into the
 * text field, `link` opens `-Dmoss.link` at that step (the start then takes the launcher); `-Dmoss.account` the device's Google account (`none`: no account) and `-Dmoss.pick`
 * the file the picker and camera give (see [Device]); `-Dmoss.starts=2` starts the launcher again after the first run
 * (storage kept, as a second start of the app); `-Dmoss.settleMs` the time each step runs
 * (default 3000 ms of looper time); `-Dmoss.log=true` prints the app's log; `-Dmoss.qualifiers`
 * the device (default a 360x780 dp phone at xhdpi); `-Dmoss.port` the server's port.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-port-xhdpi")
class AppStart {
    @Test
    fun start() {
        // Only the exact value `true` prints the log; any other value leaves it off.
        if (System.getProperty("moss.log") == "true") ShadowLog.stream = System.out
        // A blank value keeps the qualifiers from the class's @Config.
        System.getProperty("moss.qualifiers")?.takeIf { it.isNotBlank() }?.let { RuntimeEnvironment.setQualifiers(it) }
        // A missing or unreadable value falls back to 3000 ms of looper time per step.
        val driver = AppDriver(File("target/start"), System.getProperty("moss.settleMs")?.toLongOrNull() ?: 3000)
        driver.showOnOpen = true
        println("application: ${driver.app.javaClass.name} (package ${driver.packageName})")
        println("server: ${System.getProperty("network.baseUrl")}, websocket ${System.getProperty("network.wsUrl")}")
        val link = System.getProperty("moss.link")?.takeIf { it.isNotBlank() }
        // A value that isn't a number gives one start; 0 or less makes `1..starts` empty, so
        // nothing is opened.
        val starts = System.getProperty("moss.starts")?.toIntOrNull() ?: 1
        // Empty entries are dropped: " Agree, ,back" gives [Agree, back], and an unset property
        // gives no steps.
        val actions = System.getProperty("moss.do").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        // Only called where `link` was checked to be non-null.
        fun linkIntent() = driver.linkIntent(link!!)
            ?: throw AssertionError("nothing in the manifest takes the link $link (no VIEW intent filter for its scheme)")
        try {
            // What the application's start-up posted runs first.
            driver.idle()
            for (run in 1..starts) {
                if (run > 1) {
                    driver.closeAll()
                    println("== start $run (storage kept)")
                }
                // With a `link` step, the first start takes the launcher and the link waits for
                // that step.
                val intent = if (link != null && run == 1 && "link" !in actions) {
                    linkIntent()
                } else {
                    driver.launcherIntent() ?: throw AssertionError("the manifest names no launcher activity (MAIN/LAUNCHER) for ${driver.packageName}")
                }
                driver.open(intent)
                driver.settle()
                driver.show(if (run == 1) "start" else "start-$run")
                // Steps run in the first start only; later starts are only shown.
                if (run == 1) for (action in actions) {
                    if (action == "link" && link != null) {
                        // The step `link` opens the link now, as a browser would once the app is set up.
                        driver.open(linkIntent())
                        driver.settle()
                        driver.show(action)
                    } else if (driver.act(action)) driver.show(action)
                }
            }
            // What the server holds after the run: its users, and what the app sent it.
            val state = AppStartRunner.server.state
            // The three collections are read under the state's lock, so they print as one state.
            synchronized(state) {
                println("== server holds: users ${state.users.values.map { "${it.id} ${it.name}${if (it.isAnonymous) " (guest)" else ""}" }}")
                if (state.files.isNotEmpty()) println("   files ${state.files.values.map { "${it.id} ${it.name} ${it.mime} ${it.bytes.size} bytes" }}")
                for ((name, list) in listOf("feedback" to state.feedback, "reports" to state.reports, "appeals" to state.appeals)) {
                    if (list.isNotEmpty()) println("   $name $list")
                }
            }
        } catch (e: AppDriver.MissingClass) {
            // Caught before the general handler, so a class missing from the build is not reported
            // as a crash.
            val message = "Can't start the app: ${e.className}, which the manifest names, is not in the build yet " +
                "(its folder is not among the source folders that pom.xml lists)."
            println(message)
            // The message says it all; an empty stack trace keeps the report short.
            throw AssertionError(message).apply { stackTrace = emptyArray() }
        } catch (e: Exception) {
            // The app threw: say where, show what was on screen, and fail with its stack trace.
            println("The app crashed${driver.top?.let { " in ${it.javaClass.name}" } ?: ""}: $e")
            // A failing screenshot must not replace the app's exception, which is rethrown next.
            runCatching { driver.show("crash") }
            throw e
        }
    }
}

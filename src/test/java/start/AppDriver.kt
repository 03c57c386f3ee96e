package start

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowToast

/**
 * Drives the app under Robolectric as a device would: starts activities from intents resolved
 * through the manifest, moves them through their lifecycle, follows the activities they start,
 * idles the main looper, and reports what the screen shows (the visible texts of every window and
 * a PNG screenshot through native graphics). It names no class of the app: everything it starts
 * comes from the manifest or from the intents the app sends.
 */
class AppDriver(
    /** Where screenshots go. */
    private val shotDir: File = File("target/start"),
    /** Fake time the main looper runs for after each step, in ms. */
    private val settleMs: Long = 3000,
    private val out: (String) -> Unit = { println(it) },
) {
    /** What the device's own apps answer (Google sign-in, the picker, the camera). */
    var device = Device()

    /** An activity of the back stack (top last) and how far its lifecycle went; [request]: it was started for a result. */
    class Entry(val controller: ActivityController<out Activity>, val request: Request? = null) {
        val activity: Activity get() = controller.get()
        // Each lifecycle call below is made only from the state these say: pause when resumed,
        // stop when not stopped.
        var resumed = false
        var stopped = false
    }

    /** A start for a result: the activity that asked, and the request as the instrumentation logged it. */
    class Request(val caller: Entry, val who: String?, val code: Int)

    /** The class an intent names is not in the build. */
    class MissingClass(val className: String, cause: Throwable) :
        RuntimeException("$className is not in the build (not on the class path)", cause)

    val app: Application get() = RuntimeEnvironment.getApplication()
    val packageName: String get() = app.packageName
    val stack = ArrayList<Entry>()
    /** What left the app: intents nothing in the app takes (web pages, other apps). */
    val outside = ArrayList<Intent>()
    /** Prints each activity's screen as soon as it has opened, before the app goes on. */
    var showOnOpen = false
    // Numbers screenshot files so they sort in the order taken.
    private var shots = 0
    // How many toasts were already printed, so show reports only new ones.
    private var toasts = 0

    /** The top activity, if any is open. */
    val top: Activity? get() = stack.lastOrNull()?.activity

    /** The launcher's intent as the home screen sends it: MAIN/LAUNCHER of the app's package. */
    fun launcherIntent(): Intent? {
        val pm = app.packageManager
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        // The first activity taking MAIN/LAUNCHER in this package; null when the manifest names
        // none.
        val info = pm.queryIntentActivities(query, 0).firstOrNull()?.activityInfo ?: return null
        return Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(info.packageName, info.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    }

    /** A link (the app's own scheme) as a browser or another app opens it: a VIEW intent. */
    fun linkIntent(link: String): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolved only within this package, so a browser elsewhere cannot take the link; null
        // when the app has no filter for it.
        val info = app.packageManager.resolveActivity(Intent(intent).setPackage(packageName), 0)?.activityInfo ?: return null
        return intent.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** The activity of the app that takes [intent], from the manifest; null when none does. */
    fun resolve(intent: Intent): ActivityInfo? {
        val pm = app.packageManager
        // A class of this package is taken even when the manifest lacks it, so open tries to load
        // it and throws MissingClass instead of sending it out of the app. Another package's class
        // always leaves.
        intent.component?.let { c ->
            if (c.packageName != packageName) return null
            return runCatching { pm.getActivityInfo(c, 0) }.getOrNull()
                ?: ActivityInfo().apply { packageName = c.packageName; name = c.className }
        }
        // An implicit intent matches only this package's filters; anything else leaves the app.
        return pm.resolveActivity(Intent(intent).setPackage(packageName), 0)?.activityInfo
    }

    /**
     * Opens [intent] as the system would and lets the app settle; the activity it opened. One that
     * leaves the app for a [request] gets the device's answer, if the device has one.
     */
    @JvmOverloads
    fun open(intent: Intent, request: Request? = null): Activity? {
        val info = resolve(intent)
        if (info == null) {
            outside.add(intent)
            out("-> leaves the app: $intent${intent.dataString?.let { " $it" } ?: ""}")
            // Without a request, or when the device has no answer, the intent just leaves and the
            // caller stays as it is.
            val answer = request?.let { device.answer(app, intent) } ?: return null
            out("<- the device answers: ${if (answer.resultCode == Activity.RESULT_OK) "OK" else "cancelled"}" +
                (answer.resultData?.let { " ${describe(it)}" } ?: ""))
            val caller = request.caller
            // The caller pauses as if the other app covered it; the answer is owed and reaches it
            // in foreground, before it resumes.
            if (caller.resumed) {
                caller.controller.pause()
                caller.resumed = false
            }
            owed.add(Triple(request, answer.resultCode, answer.resultData))
            // A finishing or closed caller is not brought back.
            if (caller in stack && !caller.activity.isFinishing) foreground(caller)
            return null
        }
        val cls = try {
            // false: the class's static initialisers wait until Robolectric builds the activity.
            Class.forName(info.name, false, app.classLoader).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            throw MissingClass(info.name, e)
        } catch (e: NoClassDefFoundError) {
            throw MissingClass(info.name, e)
        }
        // The activity sees the intent as explicit, naming the class that took it.
        intent.setClassName(info.packageName, info.name)
        // CLEAR_TASK counts only together with NEW_TASK, as Android requires.
        val clearTask = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0
        // CLEAR_TOP is handled as singleTask is: the existing instance is reused from anywhere in
        // the stack; singleTop reuses it only when it is on top.
        val single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE ||
            intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0
        val singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        val existing = stack.indexOfLast { it.activity.javaClass == cls && !it.activity.isFinishing }
        if (clearTask) {
            // Every activity closes before the new one is built; the stack is then empty, so
            // nothing is brought back.
            stack.toList().forEach { it.activity.finish() }
            reap()
        } else if (existing >= 0 && (single || (singleTop && existing == stack.size - 1))) {
            // The activity is already there: what lies above it closes and it gets the intent.
            out("-> ${cls.simpleName} (brought to front, new intent)")
            stack.subList(existing + 1, stack.size).toList().forEach { it.activity.finish() }
            reap()
            val entry = stack[existing]
            if (entry.resumed) entry.controller.pause()
            // The new intent comes between pause and resume, as Android delivers it.
            entry.controller.newIntent(intent)
            foreground(entry)
            return entry.activity
        }
        out("-> ${cls.simpleName}  ${describe(intent)}".trimEnd())
        val below = stack.lastOrNull()
        // Android's order: the old top pauses, the new one is created and resumed, and only then
        // does the old one stop.
        if (below != null && below.resumed) {
            below.controller.pause()
            below.resumed = false
        }
        val entry = Entry(Robolectric.buildActivity(cls, intent), request)
        stack.add(entry)
        entry.controller.setup()
        entry.resumed = true
        // A finishing one is left for reap to stop.
        if (below != null && !below.stopped && !below.activity.isFinishing) {
            below.controller.stop()
            below.stopped = true
        }
        if (showOnOpen) show(cls.simpleName)
        return entry.activity
    }

    /** Brings [entry] back: it starts again, gets the results owed to it, then resumes, as on a device. */
    private fun foreground(entry: Entry) {
        // As on a device: restart, then the owed results, then resume.
        if (entry.stopped) {
            entry.controller.restart()
            entry.stopped = false
        }
        // filter copies the list, so removing from owed inside does not disturb the loop.
        owed.filter { it.first.caller === entry }.forEach { (request, code, data) ->
            owed.removeAll { it.first === request }
            // who routes the result to the fragment that asked, if one did.
            shadowOf(entry.activity).internalCallDispatchActivityResult(request.who, request.code, code, data)
        }
        if (!entry.resumed) {
            entry.controller.resume().topActivityResumed(true)
            entry.resumed = true
        }
    }

    /** Closes finished activities (pause, stop, destroy) and brings the one below back. */
    private fun reap(): Boolean {
        var any = false
        // Top first; each finished one closes fully (pause, stop, destroy) wherever it sits in the
        // stack.
        for (entry in stack.toList().asReversed()) {
            if (!entry.activity.isFinishing) continue
            any = true
            out("<- ${entry.activity.javaClass.simpleName} finished")
            if (entry.resumed) entry.controller.pause()
            if (!entry.stopped) entry.controller.stop()
            entry.controller.destroy()
            stack.remove(entry)
            // Results owed to the closing activity are dropped; its own result, if it was started
            // for one, becomes owed to its caller.
            owed.removeAll { it.first.caller === entry }
            entry.request?.let { owed.add(Triple(it, shadowOf(entry.activity).resultCode, shadowOf(entry.activity).resultIntent)) }
        }
        // The one below is brought back only when something closed.
        stack.lastOrNull()?.let { if (any) foreground(it) }
        return any
    }

    /** Results of requests (code and data), each owed to the activity that asked until it comes back. */
    private val owed = ArrayList<Triple<Request, Int, Intent?>>()

    /** The request [intent] was started with, if for a result: the top activity started it. */
    private fun requestOf(intent: Intent): Request? {
        // Called before the started activity is opened, so the top live activity is the one that
        // started it.
        val caller = stack.lastOrNull { !it.activity.isFinishing } ?: return null
        val thread = RuntimeEnvironment.getActivityThread()
        // ShadowInstrumentation keeps the request behind a private method; if reflection fails,
        // the start counts as one without a result.
        val instrumentation = Shadow.extract<ShadowInstrumentation>(thread.javaClass.getMethod("getInstrumentation").invoke(thread))
        val logged = runCatching {
            ShadowInstrumentation::class.java.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent::class.java)
                .apply { isAccessible = true }.invoke(instrumentation, intent)
        }.getOrNull() ?: return null
        fun field(name: String) = logged.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(logged)
        val code = field("requestCode") as Int
        // A negative code is a plain startActivity, which passes -1.
        return if (code >= 0) Request(caller, field("target") as String?, code) else null
    }

    /** Runs the main looper for [ms] of fake time, giving background threads real time too. */
    fun idle(ms: Long = settleMs) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // Each round gives background threads 10 ms of real time and the looper 50 ms of fake
        // time: 500 ms runs 10 rounds in about 100 ms of real time; 120 ms runs 3 rounds, 150 ms
        // of fake time; 0 only runs what is due.
        var left = ms
        while (left > 0) {
            Thread.sleep(10)
            looper.idleFor(Duration.ofMillis(50))
            left -= 50
        }
        looper.idle()
    }

    /** Runs the app [stepMs] of fake time at a time until [done], at most 10 s of real time. */
    fun idleUntil(stepMs: Long = 50, done: () -> Boolean) {
        // Real-time deadline; on timeout it returns without failing, so the caller's assert
        // decides.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) idle(stepMs)
    }

    /**
     * Lets the app run: idles, then opens each activity that was started and closes each that
     * finished, until nothing changes (at most [maxSteps] times).
     */
    fun settle(maxSteps: Int = 20) {
        var steps = 0
        // Each step idles, then opens one started activity, or else closes finished ones; it stops
        // when a step changes nothing. maxSteps caps an app that keeps starting and finishing.
        while (steps++ < maxSteps) {
            idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                // requestOf runs before open, while the starter is still on top.
                open(next, requestOf(next))
                continue
            }
            if (!reap()) break
        }
    }

    /** The windows on screen, bottom first: activities not stopped, their dialogs and popups. */
    fun windows(): List<View> {
        // A hidden field listing every window root; when reflection fails only the stack's decor
        // views remain, without dialogs or popups.
        val roots: List<View> = try {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            val field = global.getDeclaredField("mViews").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            ArrayList(field.get(instance) as List<View>)
        } catch (e: ReflectiveOperationException) {
            stack.map { it.activity.window.decorView }
        }
        // Windows of stopped activities, and of finishing ones that another covers, are hidden;
        // those a destroyed activity left behind are gone, as the system removes them.
        val live = stack.filterIndexed { i, entry ->
            !entry.stopped && !(entry.activity.isFinishing && stack.drop(i + 1).any { !it.activity.isFinishing })
        }.map { it.activity }.toSet()
        val shown = roots.filter { root ->
            root.visibility == View.VISIBLE && root.isAttachedToWindow && activityOf(root).let { it == null || it in live }
        }
        // As the window manager stacks them: each activity of the back stack, then its dialogs
        // and popups over it; windows of no activity (toasts, overlays) on top.
        val ordered = ArrayList<View>()
        for (entry in stack) {
            val decor = entry.activity.window.decorView
            if (decor in shown) ordered.add(decor)
            shown.filterTo(ordered) { it !== decor && activityOf(it) === entry.activity }
        }
        shown.filterTo(ordered) { it !in ordered }
        return ordered
    }

    private fun activityOf(view: View): Activity? {
        var context = view.context
        // Dialogs and popups reach their activity through context wrappers.
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        // A decor view whose context is no activity is matched by identity.
        return stack.firstOrNull { it.activity.window.decorView === view }?.activity
    }

    private fun title(root: View): String {
        val params = root.layoutParams as? WindowManager.LayoutParams
        val activity = activityOf(root)
        return when {
            activity != null && activity.window.decorView === root -> "activity ${activity.javaClass.name}"
            params?.type == WindowManager.LayoutParams.TYPE_APPLICATION -> "dialog over ${activity?.javaClass?.simpleName ?: "?"}"
            else -> "window ${params?.title ?: root.javaClass.simpleName}"
        }
    }

    /** The visible texts of one view tree, in drawing order. */
    fun texts(root: View): List<String> {
        val result = ArrayList<String>()
        val rect = Rect()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            // Views not laid out yet (zero size) are kept; laid-out ones clipped entirely off
            // screen are skipped.
            if (view.width > 0 && view.height > 0 && !view.getGlobalVisibleRect(rect)) return
            when (view) {
                is EditText -> {
                    val text = view.text?.toString().orEmpty()
                    result.add(if (text.isNotBlank()) "[$text]" else "[${view.hint ?: ""}]")
                }
                is TextView -> view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { result.add(it) }
                is ImageView -> view.contentDescription?.toString()?.takeIf { it.isNotBlank() }?.let { result.add("(image: $it)") }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return result
    }

    /** Every text the screen shows now, all windows, bottom first. */
    fun visibleTexts(): List<String> = windows().flatMap { texts(it) }

    /** Prints what the screen shows and saves a screenshot; [label] names the step. */
    fun show(label: String): File? {
        // drawFrame comes first so a fading image is complete when the texts and screenshot are
        // taken.
        drawFrame()
        val lines = ArrayList<String>()
        if (stack.isEmpty()) lines.add("   (no activity of the app is open: the app closed)")
        for (root in windows()) {
            lines.add("   [${title(root)}]")
            texts(root).forEach { lines.add("     ${it.replace("\n", "\n     ")}") }
        }
        // Only the latest toast's text is printed, even when several came since the last screen.
        val count = ShadowToast.shownToastCount()
        if (count > toasts) {
            lines.add("   [toast] ${ShadowToast.getTextOfLatestToast()}")
            toasts = count
        }
        // An unchanged screen is not shot again; the previous file is returned.
        if (lines == lastScreen) {
            out("== screen: $label (as before)")
            return lastShot
        }
        out("== screen: $label")
        lines.forEach(out)
        lastScreen = lines
        lastShot = screenshot(label)
        return lastShot
    }

    /**
     * Draws every window once, as a device draws a frame after each change (here nothing draws them
     * between steps), then lets the app run past what a first draw starts: an image that the image
     * loader fades in (300 ms) is still at the start of its fade on its first draw.
     */
    private fun drawFrame() {
        val metrics = app.resources.displayMetrics
        val canvas = Canvas(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888))
        windows().forEach { it.draw(canvas) }
        idle(500)
    }

    private var lastScreen: List<String>? = null
    private var lastShot: File? = null

    /** Draws every window on one bitmap of the display's size and saves it as PNG. */
    fun screenshot(label: String): File? {
        val metrics = app.resources.displayMetrics
        val roots = windows()
        // No window: no file, and no screenshot number spent.
        if (roots.isEmpty()) return null
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        val location = IntArray(2)
        roots.forEachIndexed { i, root ->
            val params = root.layoutParams as? WindowManager.LayoutParams
            // The bottom window is never dimmed; a dim paints over everything drawn so far, e.g.
            // dimAmount 0.6 gives alpha 153.
            if (i > 0 && params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            root.getLocationOnScreen(location)
            // A 600x400 window with no gravity and no offset on a 1080x1920 display lands at (240,
            // 760).
            if (params != null && i > 0 && location[0] == 0 && location[1] == 0 &&
                (root.width < metrics.widthPixels || root.height < metrics.heightPixels)) {
                // A window the host left at the corner: placed by its gravity, as the window manager does.
                val frame = Rect()
                Gravity.apply(if (params.gravity == 0) Gravity.CENTER else params.gravity, root.width, root.height,
                    Rect(0, 0, metrics.widthPixels, metrics.heightPixels), params.x, params.y, frame)
                location[0] = frame.left
                location[1] = frame.top
            }
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        shotDir.mkdirs()
        // Runs of other characters become "_" and the label is cut to 60: tap "Got it" as the
        // first shot gives 01-tap_Got_it_.png.
        val file = File(shotDir, "%02d-%s.png".format(++shots, label.replace(Regex("[^A-Za-z0-9._-]+"), "_").take(60)))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out("   screenshot: ${file.path}")
        return file
    }

    /** The visible view that shows [text] (exactly, else containing it), or has the id [text] as `id/name`. */
    fun find(text: String): View? {
        // Top window first, so a dialog's view wins over the activity under it.
        val windows = windows().asReversed()
        if (text.startsWith("id/")) {
            val id = app.resources.getIdentifier(text.removePrefix("id/"), "id", packageName)
            // getIdentifier gives 0 for an unknown name, so nothing is found.
            return windows.firstNotNullOfOrNull { root -> root.findViewById<View>(id)?.takeIf { id != 0 && it.isShown } }
        }
        fun search(exact: Boolean): View? {
            for (root in windows) {
                var found: View? = null
                fun walk(view: View) {
                    if (found != null || view.visibility != View.VISIBLE) return
                    if (view is TextView) {
                        val shown = view.text?.toString()?.trim().orEmpty()
                        if (if (exact) shown == text else shown.contains(text, ignoreCase = true)) found = view
                    } else if (view.contentDescription?.toString() == text) {
                        found = view
                    }
                    if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
                }
                walk(root)
                if (found != null) return found
            }
            return null
        }
        // Every window is searched for an exact text before any partial, case-blind match, so "Got
        // it" in a lower window wins over "Got it later" on top.
        return search(true) ?: search(false)
    }

    /**
     * Does what a person does with one word: `back` presses back, `wait` waits, `type:words`
     * types into the focused (else the first) text field, `scroll` drags the list on screen to its
     * end, `swipe` the pager on screen to its next page, `id/name` or a text taps the view that
     * shows it (a touch at its centre, or at the text of a link in a text, that goes to its window
     * as a finger's does). Then lets the app settle.
     */
    fun act(action: String): Boolean {
        if (action == "wait") {
            out("** wait")
        } else if (action == "scroll") {
            // The largest list of the top window that scrolls up and down.
            val list = scrollers(View::canScrollVertically).maxByOrNull { it.second.width() * it.second.height() }
            if (list == null) {
                out("** scroll: no list on screen")
                return false
            }
            val (view, rect) = list
            out("** scroll (${view.javaClass.simpleName})")
            val up = listOf(PointF(rect.exactCenterX(), rect.bottom - rect.height() * 0.1f), PointF(rect.exactCenterX(), rect.top + rect.height() * 0.1f))
            // A finger drags it up until it has no more to show, and once more at its end.
            var drags = 0
            do {
                drag(view.rootView, up[0], up[1])
                idle(500)
            } while (view.canScrollVertically(1) && ++drags < 50)
            drag(view.rootView, up[0], up[1])
        } else if (action == "swipe") {
            val pager = scrollers { view, _ -> view is ViewPager || view is ViewPager2 }.maxByOrNull { it.second.width() * it.second.height() }
            if (pager == null) {
                out("** swipe: no pager on screen")
                return false
            }
            val (view, rect) = pager
            out("** swipe (${view.javaClass.simpleName})")
            // A vertical ViewPager2 is dragged upward, other pagers leftward, each over 60% of its
            // size.
            if (view is ViewPager2 && view.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                drag(view.rootView, PointF(rect.exactCenterX(), rect.bottom - rect.height() * 0.2f), PointF(rect.exactCenterX(), rect.top + rect.height() * 0.2f))
            } else {
                drag(view.rootView, PointF(rect.right - rect.width() * 0.2f, rect.exactCenterY()), PointF(rect.left + rect.width() * 0.2f, rect.exactCenterY()))
            }
        } else if (action.startsWith("type:")) {
            val fields = windows().asReversed().flatMap { root ->
                val found = ArrayList<EditText>()
                fun walk(view: View) {
                    if (!view.isShown) return
                    if (view is EditText) found.add(view)
                    if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
                }
                walk(root)
                found
            }
            // The focused field, else the first in the top window's order.
            val field = fields.firstOrNull { it.isFocused } ?: fields.firstOrNull()
            if (field == null) {
                out("** type: no text field on screen")
                return false
            }
            out("** type \"${action.removePrefix("type:")}\"")
            field.requestFocus()
            // The whole text is replaced at once; no key events are sent.
            field.setText(action.removePrefix("type:"))
        } else if (action == "back") {
            // The back key goes to the top window (a dialog before its activity), as on a device.
            val root = windows().lastOrNull() ?: return false
            out("** back")
            root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        } else {
            var view = find(action)
            if (view == null) {
                out("** tap \"$action\": nothing on screen shows it")
                return false
            }
            // The point comes from the view that shows the text; the climb to a clickable parent
            // only names what the log shows, as the touch goes to the window root.
            val point = (view as? TextView)?.let { linkAt(it, action) } ?: centre(view)
            while (!view!!.isClickable && view.parent is View) view = view.parent as View
            out("** tap \"$action\" (${view.javaClass.simpleName}${if (view.isEnabled) "" else ", disabled"})")
            // A disabled view is tapped all the same; true only says something was found.
            drag(view.rootView, point, point)
        }
        settle()
        return true
    }

    /** Where [view] shows on its window: the centre of its visible part. */
    private fun centre(view: View): PointF {
        val rect = Rect()
        if (view.getGlobalVisibleRect(rect)) return PointF(rect.exactCenterX(), rect.exactCenterY())
        val at = IntArray(2)
        view.getLocationInWindow(at)
        return PointF(at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** Where [view] shows [text] on its window, if that text is a link (a ClickableSpan) in it. */
    private fun linkAt(view: TextView, text: String): PointF? {
        val shown = view.text as? Spanned ?: return null
        val layout = view.layout ?: return null
        // The first occurrence inside a ClickableSpan, so an earlier plain-text occurrence is
        // passed over; null taps the centre instead.
        val start = generateSequence(shown.indexOf(text, ignoreCase = true).takeIf { it >= 0 }) { from ->
            shown.indexOf(text, from + 1, ignoreCase = true).takeIf { it >= 0 }
        }.firstOrNull { shown.getSpans(it, it + text.length, ClickableSpan::class.java).isNotEmpty() } ?: return null
        val middle = start + text.length / 2
        val line = layout.getLineForOffset(middle)
        val at = IntArray(2)
        view.getLocationInWindow(at)
        // x at the middle character, y at the middle of its line, moved by padding and scroll.
        return PointF(at[0] + view.totalPaddingLeft - view.scrollX + layout.getPrimaryHorizontal(middle),
            at[1] + view.totalPaddingTop - view.scrollY + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f)
    }

    /** The shown views of the top window that [take], with where they show on it. */
    private fun scrollers(take: (View, Int) -> Boolean): List<Pair<View, Rect>> {
        val found = ArrayList<Pair<View, Rect>>()
        fun walk(view: View) {
            if (!view.isShown) return
            val rect = Rect()
            // Either direction counts; the pager test ignores it.
            if ((take(view, 1) || take(view, -1)) && view.getGlobalVisibleRect(rect)) found.add(view to rect)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().lastOrNull()?.let(::walk)
        return found
    }

    /**
     * A finger on [root]'s window: down at [from], moving in steps to [to], up there (a tap when
     * they are the same point, down and up at once); the main looper runs between the moves, as
     * time passes.
     */
    private fun drag(root: View, from: PointF, to: PointF) {
        val down = SystemClock.uptimeMillis()
        // A tap is two events (down, up); a drag eleven: down, nine moves, up.
        val steps = if (from == to) 1 else 10
        for (i in 0..steps) {
            // A tap's down and up come in one frame: a looper step between them runs the frames that
            // the pressed view asks for (once the screen was drawn for a screenshot), which moved the
            // looper's clock on past the long-press timeout, and the tap became a long press.
            if (i > 0 && steps > 1) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                steps -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            // Linear steps: at i = 5 of 10 the finger is halfway.
            val x = from.x + (to.x - from.x) * i / steps
            val y = from.y + (to.y - from.y) * i / steps
            // A frame first: what scrolls by itself moves on to now, as the drawing between touches does on a device.
            computeScrolls(root)
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            root.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun computeScrolls(view: View) {
        view.computeScroll()
        if (view is ViewGroup) for (i in 0 until view.childCount) computeScrolls(view.getChildAt(i))
    }

    /** Finishes every activity (as the app leaving), for a later start. */
    fun closeAll() {
        // All finish, then reap closes them top first and the stack ends empty; owed results go
        // with them.
        stack.toList().forEach { it.activity.finish() }
        reap()
        idle(100)
    }

    private fun describe(intent: Intent): String =
        listOfNotNull(intent.action, intent.dataString, intent.extras?.keySet()?.takeIf { it.isNotEmpty() }?.joinToString(prefix = "extras ", separator = ", "))
            .joinToString(" ")
}

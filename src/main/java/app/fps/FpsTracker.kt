/*
 * Measures frame rate from window frame metrics while the host scrolls, and reports averaged
 * batches to the watchdog listener. attach reads the display rate and registers a main-looper
 * frame listener. It also adds a scroll listener that resumes on scroll start and pauses on scroll
 * end. Each frame is converted to milliseconds, folded into windows of at least 200 ms, and each
 * window's FPS becomes one sample of a batch.
 */
package app.fps

import android.os.Handler
import android.os.Looper
import android.view.FrameMetrics
import android.view.Window
import app.watchdog.Watchdog
import kotlin.math.roundToInt

class FpsTracker {
    var host: FpsHost? = null
    /**
     * Computed once, on first read, from the host that attach stores; later host changes do not
     * update it.
     */
    val scene: FpsScene? by lazy { resolveScene() }
    var frameListener: Window.OnFrameMetricsAvailableListener? = null
    private var refreshRate = 60.0f
    private var displayRefreshRate = 60
    private var frameIntervalNanos = 0.0f
    private var totalFrames = 0L
    private var totalDuration = 0L
    private var lastFrames = 0L
    private var lastDuration = 0L
    private val fpsSamples = ArrayList<Int>()
    /**
     * Sample count that must be exceeded before a batch is reported; attach replaces the default.
     */
    var sampleIndex = 0
    var fps = 0
    private var paused = false

    init {
        this.sampleIndex = DEFAULT_SAMPLE_COUNT
    }

    private fun resolveScene(): FpsScene? = host?.scene

    private val pageName: String
        get() = host?.scene?.pageName ?: ""

    private fun buildLogMessage(): String = "$pageName>>>>>>>fps->${this.fps},"

    private fun pauseMessage(): String = "fpstracker -> pauseFpsTracker:$pageName"

    private fun resumeMessage(): String = "fpstracker -> resumeFpsTracker:$pageName"

    fun removeFrameListener(host: FpsHost) {
        host.activity2?.window?.removeOnFrameMetricsAvailableListener(frameListener)
    }

    fun attach(host: FpsHost, sampleSize: Int) {
        host.also {
            this.host = it
            this.sampleIndex = sampleSize
        }
        val activity = host.activity2 ?: return
        val refreshRate = activity.windowManager.defaultDisplay.refreshRate
        this.refreshRate = refreshRate
        displayRefreshRate = refreshRate.roundToInt()
        // Nanoseconds per frame: at 60 Hz, 1e9 / 60 is about 16,666,667.
        frameIntervalNanos = (1 / refreshRate) * 1_000_000_000
        frameListener = Window.OnFrameMetricsAvailableListener { window, frameMetrics, dropCount ->
            onFrameMetrics(window, frameMetrics, dropCount)
        }
        val window = activity.window
        val listener = frameListener
        val looper = Looper.getMainLooper()
        window.addOnFrameMetricsAvailableListener(listener!!, Handler(looper))
        host.addScrollListener(object : FpsHost.ScrollListener {
            override fun onScrollStart() {
                resume()
            }

            override fun onScrollEnd() {
                pause()
            }
        })
        // Starts paused, so frames count only after the first scroll start.
        pause()
    }

    private fun onFrameMetrics(
        window: Window,
        frameMetrics: FrameMetrics,
        dropCountSinceLastInvocation: Int
    ) {
        if (paused) return
        val metricsCopy = FrameMetrics(frameMetrics)
        // Gap between the two metrics in frame intervals; the call below truncates it, so 1.9
        // becomes 1.
        val frameDuration = (metricsCopy.getMetric(11) - metricsCopy.getMetric(10)) / frameIntervalNanos
        recordFrame(frameDuration.toLong())
    }

    private fun recordFrame(frameDuration: Long) {
        // Each frame counts as 1 plus its interval count, in whole milliseconds: at 60 Hz a value
        // of 0 adds 16 ms and a value of 2 adds 50 ms.
        totalDuration += ((1 + frameDuration) * frameIntervalNanos / 1_000_000).toLong()
        val currentTotalDuration = totalDuration
        totalFrames += 1
        val currentTotalFrames = totalFrames
        val durationDelta = currentTotalDuration - lastDuration
        val framesDelta = currentTotalFrames - lastFrames
        // Under 200 ms the window stays open: lastDuration and lastFrames keep their values, so
        // frames keep accumulating.
        if (durationDelta < 200) return

        // Measured rate, capped at the display refresh rate
        fps = refreshRate.coerceAtMost(framesDelta * 1000.0f / durationDelta).roundToInt()
        val watchdog = Watchdog
        watchdog.logDebug { buildLogMessage() }
        fpsSamples.add(fps)
        // With the default of 20, a batch goes out on the 21st sample; the list is cleared even
        // with no watchdog listener, dropping that batch.
        if (fpsSamples.size > sampleIndex) {
            val listener = watchdog.listener
            if (listener != null) {
                val eventName = "rd_scene_fps"
                // Host extras come last, so an extra with the same key replaces page, source_page,
                // fps or refresh_rate.
                val eventParams = (mapOf(
                    "page" to (scene?.pageName ?: ""),
                    "source_page" to (scene?.sourcePage ?: ""),
                    "fps" to fpsSamples.average().roundToInt(),
                    "refresh_rate" to displayRefreshRate
                ) + (host?.extras ?: LinkedHashMap<String, Any?>())).toMutableMap()
                listener.onEvent(eventName, eventParams)
            }
            fpsSamples.clear()
        }
        lastDuration = totalDuration
        lastFrames = totalFrames
    }

    fun pause() {
        paused = true
        Watchdog.logDebug { pauseMessage() }
    }

    fun resume() {
        Watchdog.logDebug { resumeMessage() }
        paused = false
    }

    /**
     * Sets the flag directly, without the debug logging of pause and resume.
     */
    var isPaused: Boolean
        get() = paused
        set(value) {
            paused = value
        }

    companion object {
        const val DEFAULT_SAMPLE_COUNT = 20
    }
}

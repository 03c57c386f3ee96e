package video.loader

import model.VideoModel
import java.util.concurrent.ExecutorService

/**
 * A preload of the first cacheSize bytes of one video, run on VideoLoader's pool through the
 * loader that VideoLoader.loader hands out.
 */
class VideoLoadTask(
    val model: VideoModel,
    preloadSize: Long = 512000L
) : Runnable {

    /**
     * The default of 512000 bytes is 500 KiB of the video's start.
     */
    val cacheSize: Long = preloadSize

    val videoId: Long
        get() = model.id

    @Volatile
    private var cancelled = false

    @Volatile
    private var loader: Loader? = null

    /**
     * Set this before start; the executor hands it to the pool thread.
     */
    private var onFinish: (() -> Unit)? = null

    fun setOnFinishListener(listener: () -> Unit) {
        onFinish = listener
    }

    fun start(executor: ExecutorService) {
        executor.execute(this)
    }

    override fun run() {
        try {
            if (cancelled) return
            val taskLoader = VideoLoader.loader.getLoader(this)
            // The loader is published before the second check. A cancel landing in between either
            // finds the loader and cancels it, or makes the check skip load.
            loader = taskLoader
            if (!cancelled) taskLoader.load()
        } finally {
            // This runs even when the task was cancelled or load threw.
            onFinish?.invoke()
        }
    }

    fun cancel() {
        cancelled = true
        loader?.cancel()
    }
}

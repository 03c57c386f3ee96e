/*
 * Preloads video data on a fixed-size thread pool, keyed by video id, through a delegate that init
 * sets to MediaCacheManager. init must run before load, because loader and threadPool are
 * lateinit, and repeated init calls are ignored. load asks the delegate first and starts a
 * VideoLoadTask only when submitTask returns false. The task stays in tasks until its finish
 * listener removes it. cancel and onModelSet stop a tracked task and drop it from the pool queue.
 */
package video.loader

import android.net.Uri
import app.player.MediaCacheManager
import app.player2.PlayerConfig
import model.VideoModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

/**
 * @Description: 视频预加载管理类，创建分发加载任务到子Loader中实现。
 */
object VideoLoader {
    lateinit var loader: LoaderDelegate

    var config: PlayerConfig? = null

    private lateinit var threadPool: ThreadPoolExecutor
    private var initialized = false

    private val tasks: ConcurrentHashMap<Long, VideoLoadTask> = ConcurrentHashMap()

    @Synchronized
    fun load(videoModel: VideoModel, preloadSize: Long = 512000L) {
        // A second load for an id whose task is still tracked is ignored, whatever preloadSize it
        // asks for.
        if (tasks[videoModel.id] != null) {
            MediaCacheManager.config.log(3, "MMPlayer", "MMVideoLoader task hasSubmitted uri:${videoModel.uri}")
            return
        }
        val task = VideoLoadTask(videoModel, preloadSize = preloadSize)
        if (loader.submitTask(task)) {
            MediaCacheManager.config.log(3, "MMPlayer", "MMVideoLoader task hasLoaded uri:${videoModel.uri}")
        } else {
            MediaCacheManager.config.log(3, "MMPlayer", "MMVideoLoader addTask uri:${videoModel.uri}")
            tasks[videoModel.id] = task
            // Removing the entry on finish lets a later load of the same id start a fresh task.
            task.setOnFinishListener {
                tasks.remove(task.videoId)
            }
            task.start(threadPool)
        }
    }

    fun cancel(videoModel: VideoModel) {
        var task = tasks[videoModel.id]
        if (task != null) {
            task.cancel()
            // remove only takes a task off the queue if it has not started yet; a task already
            // running depends on cancel() to stop.
            threadPool.remove(task)
        }
        MediaCacheManager.config.log(3, "MMPlayer", "MMVideoLoader task cancel uri:${videoModel.uri}")
    }

    /**
     * The player has taken this video as its source: a preload of it still running is stopped, the
     * player reads on through the same cache.
     */
    fun onModelSet(model: VideoModel) {
        if (initialized) cancel(model)
    }

    fun init(config: PlayerConfig) {
        if (initialized) {
            return
        }
        this.config = config
        initialized = true

        val mediaCacheLoader = MediaCacheManager
        loader = mediaCacheLoader
        mediaCacheLoader.init(config)
        threadPool = Executors.newFixedThreadPool(config.threadCount) as ThreadPoolExecutor
    }

    interface LoaderDelegate {
        fun init(config: PlayerConfig)
        fun hasLoaded(uri: Uri, preloadSize: Long = 512000L): Boolean
        fun submitTask(task: VideoLoadTask): Boolean

        fun getLoader(task: VideoLoadTask) : Loader
    }
}

package app.player

import configuration.PlayerConfig
import V4.z_2
import W4.c_2
import W4.j_2
import W4.q_2
import W4.t_2
import d4.g_2
import g4.b_2
import android.net.Uri
import android.util.Log
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.InterruptedIOException
import okhttp3.OkHttpClient
import video.loader.Loader
import video.loader.VideoLoadTask
import video.loader.VideoLoader

object MediaCacheManager : VideoLoader.LoaderDelegate {

    lateinit var cache: t_2
    lateinit var cacheDataSourceFactory: c_2.d_2
    /**
     * Subdirectory of the app cache dir that holds every cached media file.
     */
    const val CACHE_DIR_NAME = "exo_cache"
    lateinit var config: PlayerConfig

    /**
     * Must run before any other member is used; cache, factory and config are lateinit and throw
     * until set.
     */
    override fun init(config: PlayerConfig) {
        this.config = config
        val cacheDir = File(config.context.cacheDir, CACHE_DIR_NAME)
        // mkdirs creates missing parents; its result is ignored, so a failed create only shows up
        // when the cache opens the directory.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        cache =
            t_2(cacheDir, q_2(config.cacheSize), g_2(config.context.applicationContext))
        cacheDataSourceFactory = c_2.d_2()
            .j(cache)
            // block on cache | ignore cache on error
            .o(3)
            .p(b_2.b_3(OkHttpClient.Builder().build()))
            .n(CacheEventListener(config))
    }

    /**
     * True only when bytes 0 until length are all cached under the same key the factory derives
     * for this uri.
     */
    override fun hasLoaded(videoUri: Uri, length: Long): Boolean {
        val key = cacheDataSourceFactory.h().b(z_2(videoUri))
        return cache.r(key, 0, length)
    }

    /**
     * Reports whether the first cacheSize bytes are already cached; it starts no load itself.
     */
    override fun submitTask(task: VideoLoadTask): Boolean {
        val key = cacheDataSourceFactory.h().b(z_2(task.model.uri))
        return cache.r(key, 0, task.cacheSize)
    }

    override fun getLoader(task: VideoLoadTask): Loader {
        val dataSource = cacheDataSourceFactory.a()
        // The progress callback must reach the writer that is still being built, so it goes
        // through a holder filled right after construction.
        val cacheWriteDataSource = Ref.ObjectRef<j_2>()
        cacheWriteDataSource.element =
            j_2(dataSource, z_2(task.model.uri), null, j_2.a_2 { requestLength, bytesCached, newBytesCached ->
                onCacheProgress(task, cacheWriteDataSource, requestLength, bytesCached, newBytesCached)
            })
        return CacheLoadCallback(cacheWriteDataSource)
    }

    private fun onCacheProgress(
        task: VideoLoadTask,
        cacheWriteDataSource: Ref.ObjectRef<j_2>,
        requestLength: Long,
        bytesCached: Long,
        newBytesCached: Long
    ) {
        // Once the cached byte count reaches the task's cacheSize, the writer is cancelled so only
        // a prefix of the video is stored.
        if (bytesCached >= task.cacheSize) {
            config.log(
                Log.DEBUG, "MMPlayer", "onCacheProgress reach cacheSize" +
                        " requestLength:$requestLength  bytesCached:$bytesCached  newBytesCached:$newBytesCached"
            )
            cacheWriteDataSource.element?.b()
        }
    }

    /**
     * Blocking load; run it off the main thread. Cancellation surfaces as InterruptedIOException
     * and is logged, not rethrown.
     */
    class CacheLoadCallback(private val cacheWriteDataSource: Ref.ObjectRef<j_2>) : Loader {
        override fun load() {
            try {
                cacheWriteDataSource.element.a()
            } catch (e: InterruptedIOException) {
                config.log(Log.DEBUG, "MMPlayer", "load video cancelled")
            } catch (e: Exception) {
                config.log(Log.DEBUG, "MMPlayer", "load video exception:$e")
            } finally {
                config.log(Log.DEBUG, "MMPlayer", "load video finish")
            }
        }

        override fun cancel() {
            try {
                cacheWriteDataSource.element.b()
            } catch (e: Exception) {
                config.log(Log.DEBUG, "MMPlayer", "load video cancel exception:$e")
            }
        }
    }

    class CacheEventListener(private val config: PlayerConfig) : c_2.c_3 {
        override fun b(cacheSizeBytes: Long, cachedBytesRead: Long) {
            config.log(
                Log.DEBUG,
                "MMPlayer",
                "onCachedBytesRead " + " cacheSizeBytes:$cacheSizeBytes cachedBytesRead:$cachedBytesRead"
            )
        }

        override fun a(reason: Int) {
            config.log(Log.DEBUG, "MMPlayer", "onCacheIgnored " + " reason:$reason")
        }
    }
}

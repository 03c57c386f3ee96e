/*
 * Owns the one on-disk media cache that playback and background preloading share. init builds a
 * size-capped LRU SimpleCache and a cache-backed OkHttp data source factory, and every other
 * member reads these lateinit fields, so init must run first. hasLoaded and submitTask only ask
 * whether the first bytes of a URI are already cached. getLoader returns a Loader whose load()
 * streams the URI into the cache and cancels itself once the task's cacheSize is reached. All keys
 * come from the factory's own key factory, so checks and writes address the same entries that
 * MediaPlayerImpl reads through cacheDataSourceFactory.
 */
package app.player

import app.player2.PlayerConfig
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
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

    /**
     * Media3 lets only one SimpleCache use a folder at a time, so a second init call in the same
     * process would fail on the locked folder.
     */
    lateinit var cache: SimpleCache
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory
    const val CACHE_DIR_NAME = "exo_cache"
    lateinit var config: PlayerConfig

    override fun init(config: PlayerConfig) {
        this.config = config
        val cacheDir = File(config.context.cacheDir, CACHE_DIR_NAME)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // The evictor drops least recently used spans once the total passes config.cacheSize
        // bytes, and the database provider stores the cache index.
        cache =
            SimpleCache(cacheDir, LeastRecentlyUsedCacheEvictor(config.cacheSize), StandaloneDatabaseProvider(config.context.applicationContext))
        // Reads are served from the cache first; missing ranges are fetched through OkHttp and
        // written back into the cache as they stream.
        cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            // block on cache | ignore cache on error
            .setFlags(3)
            .setUpstreamDataSourceFactory(OkHttpDataSource.Factory(OkHttpClient.Builder().build()))
            .setEventListener(CacheEventListener(config))
    }

    /**
     * True only when every byte in [0, length) is present, e.g. length 1048576 needs the whole
     * first MiB cached.
     */
    override fun hasLoaded(videoUri: Uri, length: Long): Boolean {
        val key = cacheDataSourceFactory.cacheKeyFactory.buildCacheKey(DataSpec(videoUri))
        return cache.isCached(key, 0, length)
    }

    /**
     * Starts no work; it returns whether the first task.cacheSize bytes are already cached.
     */
    override fun submitTask(task: VideoLoadTask): Boolean {
        val key = cacheDataSourceFactory.cacheKeyFactory.buildCacheKey(DataSpec(task.model.uri))
        return cache.isCached(key, 0, task.cacheSize)
    }

    override fun getLoader(task: VideoLoadTask): Loader {
        val dataSource = cacheDataSourceFactory.createDataSource()
        // The writer sits in a Ref holder because its own progress lambda needs it for cancel, and
        // that lambda is created before the writer exists.
        val cacheWriteDataSource = Ref.ObjectRef<CacheWriter>()
        // A DataSpec with only a URI asks for the whole resource from offset 0; the size cap is
        // applied later in onCacheProgress.
        cacheWriteDataSource.element =
            CacheWriter(dataSource, DataSpec(task.model.uri), null, CacheWriter.ProgressListener { requestLength, bytesCached, newBytesCached ->
                onCacheProgress(task, cacheWriteDataSource, requestLength, bytesCached, newBytesCached)
            })
        return CacheLoadCallback(cacheWriteDataSource)
    }

    private fun onCacheProgress(
        task: VideoLoadTask,
        cacheWriteDataSource: Ref.ObjectRef<CacheWriter>,
        requestLength: Long,
        bytesCached: Long,
        newBytesCached: Long
    ) {
        // The check runs after bytes are written, so the cache can hold more than cacheSize: with
        // cacheSize 500000, a report at 524288 is the one that cancels.
        if (bytesCached >= task.cacheSize) {
            config.log(
                Log.DEBUG, "MMPlayer", "onCacheProgress reach cacheSize" +
                        " requestLength:$requestLength  bytesCached:$bytesCached  newBytesCached:$newBytesCached"
            )
            // Cancelling makes the blocking cache() in CacheLoadCallback.load throw
            // InterruptedIOException, which ends the load.
            cacheWriteDataSource.element?.cancel()
        }
    }

    /**
     * load blocks the calling thread until the writer finishes, fails or is cancelled; it logs
     * through the object's shared config.
     */
    class CacheLoadCallback(private val cacheWriteDataSource: Ref.ObjectRef<CacheWriter>) : Loader {
        override fun load() {
            try {
                cacheWriteDataSource.element.cache()
            } catch (e: InterruptedIOException) {
                // Normal ending when onCacheProgress or cancel stops the writer early.
                config.log(Log.DEBUG, "MMPlayer", "load video cancelled")
            } catch (e: Exception) {
                // Other exceptions are logged and swallowed, so load returns normally in those
                // cases too.
                config.log(Log.DEBUG, "MMPlayer", "load video exception:$e")
            } finally {
                config.log(Log.DEBUG, "MMPlayer", "load video finish")
            }
        }

        /**
         * A load() still running then ends through its InterruptedIOException branch.
         */
        override fun cancel() {
            try {
                cacheWriteDataSource.element.cancel()
            } catch (e: Exception) {
                config.log(Log.DEBUG, "MMPlayer", "load video cancel exception:$e")
            }
        }
    }

    class CacheEventListener(private val config: PlayerConfig) : CacheDataSource.EventListener {
        override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {
            config.log(
                Log.DEBUG,
                "MMPlayer",
                "onCachedBytesRead " + " cacheSizeBytes:$cacheSizeBytes cachedBytesRead:$cachedBytesRead"
            )
        }

        /**
         * reason is one of CacheDataSource's CACHE_IGNORED_REASON_* constants.
         */
        override fun onCacheIgnored(reason: Int) {
            config.log(Log.DEBUG, "MMPlayer", "onCacheIgnored " + " reason:$reason")
        }
    }
}

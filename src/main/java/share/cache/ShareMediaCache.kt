package share.cache

import android.net.Uri
import java.io.File
import java.lang.ref.SoftReference

/**
 * Share media already fetched, by url, so sharing the same item again skips the download. Entries
 * are held softly: under memory pressure they are dropped and fetched again.
 */
object ShareMediaCache {
    /**
     * A cleared SoftReference stays in its map, so a lookup must treat a null get() as a miss.
     */
    private val imageCache: MutableMap<String, SoftReference<File>> = HashMap()
    private val videoCache: MutableMap<String, SoftReference<Uri>> = HashMap()

    /** Saved image files by image url. */
    @JvmStatic
    fun getImageCache(): MutableMap<String, SoftReference<File>> = imageCache

    /** Local video uris by video url. */
    @JvmStatic
    fun getVideoCache(): MutableMap<String, SoftReference<Uri>> = videoCache

    /** Forgets every file and uri kept. */
    @JvmStatic
    fun clear() {
        // Drops only the map entries. Files already saved stay on disk.
        imageCache.clear()
        videoCache.clear()
    }
}

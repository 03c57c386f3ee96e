/*
 * Checks that CacheCleaner.clearAll deletes files under both the cache and files directories of a
 * Robolectric application, including one in a nested folder and one made read-only before the
 * call.
 */
package app.cache

import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CacheCleanerTest {
    @Test
    fun clearAllRemovesCachedAndStoredFiles() {
        val context = RuntimeEnvironment.getApplication()
        val cached = File(context.cacheDir, "video/clip.mp4").apply { parentFile!!.mkdirs(); writeText("x") }
        val stored = File(context.filesDir, "draft.json").apply { writeText("{}") }
        // Made read-only before clearing, so the test also expects deletion to work when the
        // file's writable flag is off.
        val readOnly = File(context.cacheDir, "locked.bin").apply { writeText("y"); setWritable(false) }

        CacheCleaner().clearAll(context)

        assertFalse(cached.exists())
        assertFalse(stored.exists())
        assertFalse(readOnly.exists())
    }
}

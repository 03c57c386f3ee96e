/*
 * Turns ImageLoader.load's callback into a return value. An existing cache file must come back as
 * that same file, and a missing one as an IllegalStateException.
 */
package app.loader

import android.net.Uri
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import loader.ImageCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {

    /**
     * Blocks for up to 10 seconds on a latch that whichever callback fires first counts down, then
     * returns the file and the error. The assertion fails the test if no callback arrives.
     */
    private fun load(loader: ImageLoader, uri: Uri): Pair<File?, Exception?> {
        val done = CountDownLatch(1)
        var file: File? = null
        var error: Exception? = null
        loader.load(1, uri, false, object : ImageCallback {
            override fun onSuccess(image: File) {
                file = image
                done.countDown()
            }

            override fun onError(e: Exception) {
                error = e
                done.countDown()
            }
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return file to error
    }

    @Test
    fun localImageIsHandedBackAsItsFile() {
        val context = RuntimeEnvironment.getApplication()
        // These three bytes are no real image, yet no error is expected, so the loader returns the
        // local file without decoding it.
        val image = File(context.cacheDir, "preview.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val (file, error) = load(ImageLoader(context), Uri.fromFile(image))

        assertEquals(image.absolutePath, file?.absolutePath)
        assertEquals(null, error)
    }

    @Test
    fun missingLocalImageReportsAnError() {
        val context = RuntimeEnvironment.getApplication()

        // The file is never written, so the URI points to nothing.
        val (file, error) = load(ImageLoader(context), Uri.fromFile(File(context.cacheDir, "gone.png")))

        assertEquals(null, file)
        assertTrue(error is IllegalStateException)
    }
}

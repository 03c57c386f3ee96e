/*
 * Receives the file path of a detected screenshot; by default it does nothing.
 */
package app.ui.context

interface ScreenshotListener {

    fun onScreenshot(uri: String) {}
}

/*
 * Implements every ViewStateCallback method as a no-op, so subclasses override only the download
 * events they care about.
 */
package app.callback

import download.DownloadTask

open class NoOpDownloadListener : ViewStateCallback {
    override fun onPause(downloadTask: DownloadTask) {
    }

    override fun onStop(downloadTask: DownloadTask) {
    }

    override fun onExit(downloadTask: DownloadTask) {
    }

    override fun onEnterWithTag(downloadTask: DownloadTask, errorMessage: String) {
    }

    override fun onResumeWithTag(downloadTask: DownloadTask, errorMessage: String) {
    }
}

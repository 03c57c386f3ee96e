/*
 * Detects screenshots while a fragment is resumed by registering content observers on the internal
 * and external image stores on resume and removing them on pause. Each change queries the newest
 * image row, then checks its path against screenshot keywords and its time against the observing
 * window. Each new path is reported once to the fragment, if it implements ScreenshotListener.
 * Without read permission, a change starts a throttled permission request instead. The observing
 * flag, set through setLoading, mutes handling; while it is set, each change pushes back a
 * five-second timer that clears it.
 */
package app.ui.context

import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.AppHolder
import app.log.Logger
import app.paging.BaseFragment
import app.util.runOnPause
import app.util.runOnResume

class ScreenshotContext : LoadingView {

    companion object {
        const val TAG = "ScreenshotContext"
        /**
         * Matched as case-insensitive substrings of the media path; one match is enough.
         */
        val SCREENSHOT_KEYWORDS = arrayOf(
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap",
            "截图",
            "截屏",
        )

        /**
         * Read by queryLatestMedia as the path first, then the time taken.
         */
        val MEDIA_COLUMNS = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_TAKEN
        )
    }

    /**
     * Time of the last permission request, used to space requests more than five seconds apart.
     */
    private var lastRequestTime = 0L
    private var observing: Boolean = false

    /**
     * Start of the current observing window in epoch milliseconds, reset to zero on pause.
     */
    private var observeStartTime: Long = 0L

    private var permissionTarget: PermissionRequester? = null
    private var permissionRequester: PermissionCallback? = null
    /**
     * Set once both requested permissions come back permanently refused; no request is made after
     * that.
     */
    private var permissionDenied: Boolean = false
    private var permissionGranted: Boolean = false

    private var internalObserver: ContentObserver? = null
    private var externalObserver: ContentObserver? = null

    private var listener: ScreenshotListener? = null
    /**
     * Paths already reported, so repeated change events for one image notify only once; entries
     * are never removed.
     */
    private val detectedPaths = HashSet<String>()

    private var handler: Handler? = null

    /**
     * The fragment supplies the listener and both permission roles, and the permission state is
     * read once here. Both observers share one main-thread handler, and registration follows the
     * fragment's resume and pause.
     */
    override fun setStyle(baseFragment: BaseFragment): Unit = with(baseFragment) {
        listener = this as? ScreenshotListener
        permissionRequester = this
        permissionTarget = this
        permissionGranted = checkPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        Logger.log(TAG) { "register screenShot: fragmentTag:${tag} permission:${permissionGranted}" }

        handler = Handler(Looper.getMainLooper())
        internalObserver = MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler!!)
        externalObserver = MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler!!)
        runOnResume {
            startObserving()
        }
        runOnPause {
            stopObserving()
        }
    }

    override fun isShowing(): Boolean = observing

    override fun setLoading(loading: Boolean) {
        this.observing = loading
    }

    private fun startObserving() {
        Logger.log(TAG) { " start observe screenshot" }
        observeStartTime = System.currentTimeMillis()
        internalObserver?.let {
            // Descendant URIs are watched only on Android Q and later.
            AppHolder.get().context().contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, it)
        }

        externalObserver?.let {
            AppHolder.get().context().contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, it)
        }
    }

    private fun stopObserving() {
        Logger.log(TAG) { " stop observe screenshot" }
        observeStartTime = 0L
        internalObserver?.let {
            AppHolder.get().context().contentResolver.unregisterContentObserver(it)
        }

        externalObserver?.let {
            AppHolder.get().context().contentResolver.unregisterContentObserver(it)
        }
    }

    private fun handleContentChange(uri: Uri) {
        Logger.log(TAG) { "handle content changed:$uri" }
        // With no row or a failed query, nothing is reported.
        val mediaRowData = queryLatestMedia(uri) ?: return
        notifyScreenshot(mediaRowData.first, mediaRowData.second)
    }

    private fun notifyScreenshot(mediaPath: String?, dateTaken: Long?) {
        Logger.log(TAG) { " handleMediaRowData data:$mediaPath" }
        val isRecentScreenshot = isRecentScreenshot(mediaPath, dateTaken)
        if (isRecentScreenshot && mediaPath != null && !detectedPaths.contains(mediaPath)) {
            detectedPaths.add(mediaPath)
            listener?.onScreenshot(mediaPath)
            Logger.log(TAG) { " handleMediaRowData callback data:$mediaPath" }
        }
    }

    /**
     * Passes only when the time is at or after the window start, at most 10 seconds old, and
     * observing has run at least one second, then requires a keyword. Example: with observing
     * started at 100000 and now 105000, a time of 101000 passes all three checks, while 99000
     * fails the start check.
     */
    private fun isRecentScreenshot(anyData: String?, addedAt: Long?): Boolean {
        if (anyData == null) {
            return false
        }

        if (addedAt != null) {
            if (addedAt >= observeStartTime && System.currentTimeMillis() - addedAt <= 10000
                && System.currentTimeMillis() - observeStartTime >= 1000) {
                return SCREENSHOT_KEYWORDS.any { keyword ->
                    anyData.contains(other = keyword, ignoreCase = true)
                }
            }
            // Reached only when a time check failed; logs the item's age in milliseconds.
            Logger.log(TAG) { " ${System.currentTimeMillis() - addedAt}" }
        }
        return false
    }

    /**
     * Returns the path and time taken of the row with the newest DATE_ADDED, or null when there is
     * no row, no resolver or the query throws; an open cursor is closed in every case.
     */
    private fun queryLatestMedia(uri: Uri): Pair<String?, Long>? {
        Logger.log(TAG) { "getUriData:$uri" }
        var cursor: Cursor? = null
        try {

            // Android R and later pass sort and limit as query-argument bundle entries; older
            // versions append the limit to the sort-order string.
            cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val sortOrder = "${MediaStore.Files.FileColumns.DATE_ADDED} desc"
                AppHolder.get().context().contentResolver?.query(uri, MEDIA_COLUMNS,
                    androidx.core.os.bundleOf(
                        ContentResolver.QUERY_ARG_SQL_LIMIT to "1",
                        ContentResolver.QUERY_ARG_SQL_SORT_ORDER to sortOrder
                    ),
                    null)
            } else {
                AppHolder.get().context().contentResolver?.query(uri, MEDIA_COLUMNS, null, null,
                    "${MediaStore.Files.FileColumns.DATE_ADDED} desc limit 1")
            }

            return cursor?.run {
                if (moveToFirst()) {
                    Pair(getString(getColumnIndex(MediaStore.Files.FileColumns.DATA)),
                        getLong(getColumnIndex(MediaStore.Files.FileColumns.DATE_TAKEN)))
                } else {
                    null
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.takeIf { !it.isClosed }?.close()
        }
        return null
    }

    /**
     * Clears the observing flag, so handling resumes.
     */
    private val checkRunnable = Runnable {
        setLoading(false)
    }
    /**
     * Runs on the main-thread handler. While the flag is set, each change restarts a five-second
     * countdown to clear it. Otherwise the change is handled at once if permission is held, or
     * after a request if it is not.
     */
    inner class MediaObserver(private val contentUri: Uri, handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            if (isShowing()) {
                handler?.removeCallbacks(checkRunnable)
                handler?.postDelayed(checkRunnable, 5000)
            } else if (permissionGranted) {
                handleContentChange(contentUri)
            } else {
                requestPermissionThenHandle(contentUri)
            }
        }

    }

    /**
     * Asks for read and write storage together, at most once per five seconds and never after a
     * permanent refusal.
     */
    private fun requestPermissionThenHandle(uri: Uri) {
        Logger.log(TAG) { "handle content changed without permission uri:$uri" }
        if (!permissionDenied && System.currentTimeMillis() - lastRequestTime > 5000) {
            lastRequestTime = System.currentTimeMillis()
            permissionRequester?.let {
                it.requestPermission(permissionTarget!!,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    true,
                    object : PermissionResultCallback {
                        override fun onPermissionsResult(permissions: Array<out String>, grantResults: IntArray) {
                            // -2 marks a permanently refused permission
                            if (grantResults.size == 2 && grantResults.all { it == -2 }) {
                                Logger.log(TAG) { "handle content changed permission permanently refused" }
                                permissionDenied = true
                            } else if (grantResults.size == 2 && !grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                                // Recorded so that later changes are handled directly.
                                permissionGranted = true
                                Logger.log(TAG) { "handle content changed permission granted:$uri" }
                                // The current time replaces the row's time taken, so the window
                                // checks measure from now; the keyword and one-second checks still
                                // apply.
                                val mediaRowData = queryLatestMedia(uri) ?: return
                                notifyScreenshot(mediaRowData.first, System.currentTimeMillis())
                            }
                        }
                    })
            }
        }
    }
}

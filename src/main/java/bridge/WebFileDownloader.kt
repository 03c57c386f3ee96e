/*
 * Lets web content trigger file downloads through the Android DownloadManager. openWebUrl accepts
 * links whose host is "web" and whose url query parameter passes the extension check, then hands
 * that url to the SchemeHandler. requestPermissionAndDownload asks the context for storage
 * permission and leaves the download to DownloadPermissionCallback, which enqueues it once the
 * result arrives. Finished files are stored in the public Downloads directory.
 */
package bridge

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.web.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import app.ui.context.PermissionCallback
import app.ui.context.PermissionRequester
import app.ui.context.PermissionResultCallback
import router.api.SchemeHandler
import java.io.File

object WebFileDownloader {
    private val enabled: Boolean = false

    /**
     * Extensions are compared in lower case, and the set is built on first access.
     */
    private val allowedExtensions: Lazy<Set<String>> = lazy {
        mutableSetOf<String>()
    }

    /**
     * 获取允许下载的文件类型, 全小写。
     *
     */
    fun getAllowedExtensions() = allowedExtensions.value

    /**
     * 检查是否有[Manifest.permission.WRITE_EXTERNAL_STORAGE]权限。
     * 如果没有权限，则申请权限。
     *
     * @return true 已有权限或正在申请权限中
     */
    fun requestPermissionAndDownload(context: Context, url: String): Boolean {
        // 处理下载
        val permissionCallback = context as? PermissionCallback ?: return false
        // The context must be both a PermissionCallback and a PermissionRequester; otherwise the
        // method returns false and requests nothing.
        val permissionRequester = context as? PermissionRequester ?: return false
        permissionCallback.requestPermission(
            permissionRequester,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            true,
            DownloadPermissionCallback(context, url)
        )
        // True means only that the request was issued; the download itself starts later in the
        // callback.
        return true
    }

    /**
     * 拦截打开web链接。
     *
     */
    fun openWebUrl(context: Context, openUrl: String): Boolean {
        // A parse failure returns false instead of throwing.
        val uri = kotlin.runCatching { Uri.parse(openUrl) }
            .getOrNull() ?: return false
        // 检查是否可允许下载的文件
        if (uri.host == "web") {
            val url = uri.getQueryParameter("url") ?: return false
            if (isAllowedFile(url)) {
                // 处理下载
                ClaymoreServiceLoader.loadFirst(SchemeHandler::class.java).handleScheme(context, url)
                return true
            }
        }
        return false
    }

    /**
     * 检查是否允许下载的文件
     */
    private fun isAllowedFile(url: String): Boolean {
        if (!url.isHttpUrl()) {
            return false
        }
        val str = url.substringAfterLast('.', "").lowercase()
        if (allowedExtensions.value.contains(str)) {
            return true
        }
        return false
    }

    private fun String.isHttpUrl(): Boolean {
        return startsWith("http://") || startsWith("https://")
    }

    /**
     * 下载文件。
     */
    private fun enqueueDownload(context: Context, url: String) {
        val targetFileName = url.substringAfterLast("/")
        val subPath = "Mediaworks${File.separator}$targetFileName"
        val request = DownloadManager.Request(Uri.parse(url))
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        request.setTitle(targetFileName)
        request.setDescription(ResourceUtils.getString(R.string.download_notification_description))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // 设置下载完成后存放的位置 （Download）
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, subPath)
        // 获取下载管理器
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

    class DownloadPermissionCallback(
        private val context: Context,
        private val url: String
    ) : PermissionResultCallback {
        override fun onPermissionsResult(permissions: Array<out String>, grantResults: IntArray) {
            // 仅有一个结果且为-2时提示错误，其余情况依然下载
            if (grantResults.size == 1 && grantResults.all { it == -2 }) {
                ResourceUtils.showErrorToast(R.string.download_permission_denied)
                return
            }
            enqueueDownload(context, url)
            ResourceUtils.showToast(ResourceUtils.getString(R.string.download_started))
        }
    }

}

package app.ui.context

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permissions for a page: asks its PermissionRequester for them under a request code of
 * its own and hands the result to the callback waiting on that code.
 */
class PermissionCallbackDelegate : PermissionCallback {

    private val pending = mutableMapOf<Int, PermissionResultCallback>()

    override fun checkPermission(context: Context, permission: String): Int {
        return ContextCompat.checkSelfPermission(context, permission)
    }

    override fun requestPermission(
        requester: PermissionRequester,
        permissions: Array<String>,
        activation: Boolean,
        resultCallback: PermissionResultCallback
    ) {
        // With no context the check is skipped and the permissions are always requested.
        val context = requester.getContext2()
        // Nothing to ask when every permission is already held.
        if (context != null && permissions.all { checkPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            resultCallback.onPermissionsResult(permissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
            return
        }
        // The counter is shared by every delegate, and codes cycle through 0..255: 1 to 255, then
        // 0, then 1 again. After 256 requests a code repeats, and a callback still pending under
        // it is replaced.
        val requestCode = nextRequestCode++ and 0xff
        pending[requestCode] = resultCallback
        requester.requestPermissions(permissions, requestCode)
    }

    override fun onPermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        activity: Activity
    ) {
        // Removing the entry means each callback answers once. Results under an unknown code are
        // dropped.
        pending.remove(requestCode)?.onPermissionsResult(permissions, grantResults)
    }

    /**
     * Asks for one permission; loginChecker learns whether it was granted, and grantedRunnable runs
     * when it was.
     */
    override fun requestLogin(
        requester: PermissionRequester,
        permission: String,
        isRequired: Boolean,
        loginChecker: ((Boolean) -> Unit)?,
        grantedRunnable: () -> Unit
    ) {
        requestPermission(requester, arrayOf(permission), isRequired, object : PermissionResultCallback {
            override fun onPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
                // An empty result, as in an interrupted request, counts as denied.
                val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                loginChecker?.invoke(granted)
                if (granted) {
                    grantedRunnable()
                }
            }
        })
    }

    private companion object {
        var nextRequestCode = 1
    }
}

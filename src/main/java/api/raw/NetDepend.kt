/*
 * Host-supplied network dependencies: app, dispatcher, base URL, client; log does nothing unless
 * overridden.
 */
package api.raw

import android.app.Application
import kotlinx.coroutines.CoroutineDispatcher

interface NetDepend {
    val application: Application
    val scope: CoroutineDispatcher
    val baseUrl: String
    val apiClient: RawJsonApi
    fun log(priority: Int, tag: String, msg: String) {}
}

// asListenableFuture is internal to ads-adservices-java; its TopicsManagerFutures calls it the same way.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.topics

import kotlinx.coroutines.Dispatchers
import android.content.Context
import androidx.annotation.RequiresPermission
import androidx.annotation.DoNotInline
import androidx.privacysandbox.ads.adservices.java.internal.asListenableFuture
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager as AdTopicsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.google.common.util.concurrent.ListenableFuture

/**
 * Wraps the suspending adservices topics API behind a method that returns a ListenableFuture.
 */
abstract class TopicsManager {
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    abstract fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    /**
     * Adapts one obtained adservices TopicsManager, and it is the only subclass that create
     * returns.
     */
    class TopicsManagerImpl(
        private val mTopicsManager: AdTopicsManager,
    ) : TopicsManager() {

        // Runs the suspending topics call in a new scope and hands it out as a future.
        @DoNotInline
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
        override fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // Each call builds a new scope on the Main dispatcher with no parent job. An exception
            // from getTopics completes the returned future with that failure instead of being
            // thrown here.
            return CoroutineScope(Dispatchers.Main).async {
                this@TopicsManagerImpl.mTopicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): TopicsManager? {
            // Returns null when obtain yields null for this context, so callers must handle the
            // case where no topics manager is available; otherwise it wraps the obtained manager.
            return AdTopicsManager.obtain(context)?.let { TopicsManagerImpl(it) }
        }
    }
}

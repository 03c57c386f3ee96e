/*
 * Wraps the suspending join and leave calls of CustomAudienceManager so that callers without
 * coroutines get a ListenableFuture instead. The caller first calls create. It obtains a manager
 * for the context and wraps it, or returns null when none is available. Each wrapped call then
 * runs the suspend function on Dispatchers.IO in a new scope and turns the resulting Deferred into
 * a future. Any exception from the underlying call therefore reaches the caller through that
 * future.
 */
package ads.customaudience

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.jvm.JvmStatic
import androidx.privacysandbox.ads.adservices.customaudience.CustomAudienceManager
import androidx.privacysandbox.ads.adservices.customaudience.JoinCustomAudienceRequest
import androidx.privacysandbox.ads.adservices.customaudience.LeaveCustomAudienceRequest
import android.content.Context
import kotlinx.coroutines.guava.asListenableFuture
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresPermission
import com.google.common.util.concurrent.ListenableFuture

abstract class CustomAudienceManagerFutures {
    @RequiresPermission(value = "android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
    abstract fun joinCustomAudienceAsync(request: JoinCustomAudienceRequest): ListenableFuture<Unit>
    @RequiresPermission(value = "android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
    abstract fun leaveCustomAudienceAsync(request: LeaveCustomAudienceRequest): ListenableFuture<Unit>
    /**
     * The impl parameter is nullable, but create only builds this class with a non-null manager,
     * which the impl!! calls below rely on.
     */
    class Api33Ext4JavaImpl(private val impl: CustomAudienceManager?
        ) : CustomAudienceManagerFutures() {
        @RequiresPermission(value = "android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
        @DoNotInline
        override fun joinCustomAudienceAsync(request: JoinCustomAudienceRequest): ListenableFuture<Unit> {

            // A fresh CoroutineScope per call leaves the async job without a parent, so the
            // returned future is its only handle; cancelling the future cancels the Deferred.
            return CoroutineScope(Dispatchers.IO).async {impl!!.joinCustomAudience(request)}.asListenableFuture()
        }

        @RequiresPermission(value = "android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
        @DoNotInline
        override fun leaveCustomAudienceAsync(request: LeaveCustomAudienceRequest): ListenableFuture<Unit> {

            return CoroutineScope(Dispatchers.IO).async {impl!!.leaveCustomAudience(request)}.asListenableFuture()
        }
    }
    companion object {
        /**
         * Create an instance of {@link CustomAudienceManagerFutures}, or null when no
         * {@code CustomAudienceManager} can be obtained for the context.
         *
         * @param context The context to use.
         */
        @JvmStatic
        fun create(context: Context): CustomAudienceManagerFutures? {
            // obtain can return null, for example when the ad services API is unavailable, and
            // create passes that on as a null result.
            val api33Ext4Impl = CustomAudienceManager.obtain(context)
            if (api33Ext4Impl != null) {
                return CustomAudienceManagerFutures.Api33Ext4JavaImpl(api33Ext4Impl!!)
            }

            return null
        }
    }
}

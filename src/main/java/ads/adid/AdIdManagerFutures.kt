package ads.adid

import androidx.privacysandbox.ads.adservices.adid.AdId
import androidx.privacysandbox.ads.adservices.adid.AdIdManager
import android.content.Context
import androidx.annotation.RequiresPermission
import kotlinx.coroutines.guava.asListenableFuture
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import androidx.annotation.DoNotInline
import com.google.common.util.concurrent.ListenableFuture

/**
 * Wraps the ad id manager so that its suspending call can be used from Java as a future.
 */
internal abstract class AdIdManagerFutures {
    /** Requests the ad id asynchronously and returns it as a future. */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_AD_ID")
    abstract fun getAdIdAsync(): ListenableFuture<AdId>

    /**
     * Each request runs on Dispatchers.Default in its own new scope, so nothing cancels the call
     * when a caller stops waiting for the future.
     */
    class Api33Ext4JavaImpl(private val mAdIdManager: AdIdManager) : AdIdManagerFutures() {
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_AD_ID")
        @DoNotInline
        override fun getAdIdAsync(): ListenableFuture<AdId> =
            CoroutineScope(Dispatchers.Default).async { mAdIdManager.getAdId() }.asListenableFuture()
    }

    companion object {
        /** Gets an instance of an [AdIdManagerFutures], or `null` if no ad id manager is available. */
        @JvmStatic
        fun create(context: Context): AdIdManagerFutures? = AdIdManager.obtain(context)?.let {
            // Returns null when AdIdManager.obtain yields no manager, so callers must handle a missing
            // instance.
            Api33Ext4JavaImpl(it)
        }
    }
}

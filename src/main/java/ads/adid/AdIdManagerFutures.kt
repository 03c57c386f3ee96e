package ads.adid

import R1.a_2
import R1.h_2
import android.content.Context
import androidx.annotation.RequiresPermission
import c2.c
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import l.u_2
import y7.c0_2

/**
 * Wraps the ad id manager so that its suspending call can be used from Java as a future.
 */
internal abstract class AdIdManagerFutures {
    /** Requests the ad id asynchronously and returns it as a future. */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_AD_ID")
    abstract fun getAdIdAsync(): c0_2<a_2>

    /**
     * Each request runs on Dispatchers.Default in its own new scope, so nothing cancels the call
     * when a caller stops waiting for the future.
     */
    class Api33Ext4JavaImpl(private val mAdIdManager: h_2) : AdIdManagerFutures() {
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_AD_ID")
        @u_2
        override fun getAdIdAsync(): c0_2<a_2> =
            CoroutineScope(Dispatchers.Default).async { mAdIdManager.a() }.c()
    }

    companion object {
        /** Gets an instance of an [AdIdManagerFutures], or `null` if no ad id manager is available. */
        @JvmStatic
        fun create(context: Context): AdIdManagerFutures? = h_2.a(context)?.let {
            // Returns null when h_2.a yields no manager, so callers must handle a missing
            // instance.
            Api33Ext4JavaImpl(it)
        }
    }
}

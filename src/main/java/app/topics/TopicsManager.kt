package app.topics

import Aj.l0_2
import android.content.Context
import androidx.annotation.RequiresPermission
import c2.c
import g2.a_2
import g2.b_2
import g2.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import y7.c0_2

/**
 * getTopicsAsync needs the ADSERVICES topics permission on callers as well as on the
 * implementation.
 */
abstract class TopicsManager {
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    abstract fun getTopicsAsync(request: a_2): c0_2<b_2>

    class TopicsManagerImpl(
        private val mTopicsManager: d_2,
    ) : TopicsManager() {

        // Runs the suspending topics call in a new scope and hands it out as a future.
        @l.u_2
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
        override fun getTopicsAsync(request: a_2): c0_2<b_2> {
            // Each call builds a new scope on l0_2.e(), so the work is not tied to any caller's
            // lifecycle.
            return CoroutineScope(l0_2.e()).async {
                this@TopicsManagerImpl.mTopicsManager.a(request)
            }.c()
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): TopicsManager? {
            // Returns null when d_2.a gives no manager for this context, so callers must check
            // first.
            return d_2.a(context)?.let { TopicsManagerImpl(it) }
        }
    }
}

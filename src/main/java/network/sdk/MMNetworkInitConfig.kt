package network.sdk

import Aj.N_2
import Aj.l0_2
import android.content.Context
import app.cache2.Cache

/**
 * The defaults apply only when built directly; the builder always passes a dispatcher and a cache.
 */
data class MMNetworkInitConfig(
    val context: Context,
    val logger: Logger? = null,
    val eventSender: EventSender? = null,
    val dispatcherIO: N_2 = l0_2.c(),
    val debug: Boolean = false,
    val dataCache: Cache? = null,
)

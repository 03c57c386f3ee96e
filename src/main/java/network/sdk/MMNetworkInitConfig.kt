/*
 * Holds the settings the network SDK is initialized with: only the context is required, while the
 * logger, sender and cache may stay null and I/O defaults to Dispatchers.IO.
 */
package network.sdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import android.content.Context
import app.cache2.Cache

data class MMNetworkInitConfig(
    val context: Context,
    val logger: Logger? = null,
    val eventSender: EventSender? = null,
    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    val debug: Boolean = false,
    val dataCache: Cache? = null,
)

/*
 * Collects optional network SDK settings through chainable setters and turns them into an
 * MMNetworkInitConfig once build gets a Context. Each setter overwrites any earlier value and
 * returns the same builder, so calls can be chained in any order.
 */
package network.sdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import android.content.Context
import app.cache2.Cache
import app.cache2.PrefsCache

class NetworkInitBuilder {

    private var logger: Logger? = null
    private var eventSender: EventSender? = null
    private var dispatcher: CoroutineDispatcher? = null
    /**
     * Debug stays off unless setDebug(true) is called.
     */
    private var debug: Boolean = false
    private var dataCache: Cache? = null
    /**
     * build may run more than once; each call reads the fields as they are at that moment.
     */
    fun build(context: Context): MMNetworkInitConfig {
        // Without a set cache, each build makes a new PrefsCache from the context, so the config
        // returned here never has a null cache.
        val cache = dataCache ?: PrefsCache(context)
        // The logger and event sender stay null when unset; the dispatcher defaults to Dispatchers.IO.
        return MMNetworkInitConfig(
            context,
            logger,
            eventSender,
            dispatcher ?: Dispatchers.IO,
            debug,
            cache
        )
    }

    fun setDataCache(dataCache: Cache): NetworkInitBuilder {
        this.dataCache = dataCache
        return this
    }

    fun setDebug(debug: Boolean): NetworkInitBuilder {
        this.debug = debug
        return this
    }

    fun setEventSender(eventSender: EventSender): NetworkInitBuilder {
        this.eventSender = eventSender
        return this
    }

    fun setDispatcher(dispatcher: CoroutineDispatcher): NetworkInitBuilder {
        this.dispatcher = dispatcher
        return this
    }

    fun setLogger(logger: Logger): NetworkInitBuilder {
        this.logger = logger
        return this
    }
}

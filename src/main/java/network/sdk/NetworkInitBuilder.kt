package network.sdk

import Aj.N_2
import Aj.l0_2
import android.content.Context
import app.cache2.Cache
import app.cache2.PrefsCache

/**
 * Every setter is optional and returns this for chaining; unset values get defaults in build.
 */
class NetworkInitBuilder {

    private var logger: Logger? = null
    private var eventSender: EventSender? = null
    private var dispatcher: N_2? = null
    private var debug: Boolean = false
    private var dataCache: Cache? = null
    fun build(context: Context): MMNetworkInitConfig {
        // With no cache set, falls back to a PrefsCache built from the given context.
        val cache = dataCache ?: PrefsCache(context)
        // The logger and event sender stay null when unset; the dispatcher defaults to l0_2.c().
        return MMNetworkInitConfig(
            context,
            logger,
            eventSender,
            dispatcher ?: l0_2.c(),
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

    fun setDispatcher(dispatcher: N_2): NetworkInitBuilder {
        this.dispatcher = dispatcher
        return this
    }

    fun setLogger(logger: Logger): NetworkInitBuilder {
        this.logger = logger
        return this
    }
}

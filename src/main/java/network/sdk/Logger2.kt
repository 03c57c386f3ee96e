package network.sdk

import app.cache2.Cache
import app.cache2.PrefsCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * What the network module was given at [NetworkSdkImpl.initialize], with the defaults used before
 * that: a logger that drops everything, the IO dispatcher and no events.
 */
object Logger2 {
    /**
     * Made once, so every call before start returns the same no-op objects.
     */
    private val noOpLogger = NoOpLogger()
    private val noOpEventSender = NoOpEventSender()

    /**
     * False while no config is stored.
     */
    val isDebug: Boolean
        get() = NetworkSdkImpl.getConfig()?.debug ?: false

    fun getInstance(): Logger = NetworkSdkImpl.getConfig()?.logger ?: noOpLogger

    /** The same as [getInstance]. */
    fun get(): Logger = getInstance()

    /** The same as [getInstance]. */
    fun instance(): Logger = getInstance()

    /** The same as [getInstance]. */
    fun logger(): Logger = getInstance()

    /**
     * Falls back to Dispatchers.IO before start or when the config gives no IO dispatcher.
     */
    fun dispatcher(): CoroutineDispatcher = NetworkSdkImpl.getConfig()?.dispatcherIO ?: Dispatchers.IO

    /** The same as [dispatcher]. */
    fun getDispatcher(): CoroutineDispatcher = dispatcher()

    fun eventReporter(): EventSender = NetworkSdkImpl.getConfig()?.eventSender ?: noOpEventSender

    /**
     * The cache given at start; before that, one kept in the context's preferences, which needs
     * the module to have been started with a context.
     */
    fun cache(): Cache {
        // Throws when called before initialize, since the preferences fallback needs the config's
        // context.
        val config = NetworkSdkImpl.getConfig() ?: throw IllegalStateException("NetworkSdkImpl.initialize was not called")
        return config.dataCache ?: PrefsCache(config.context)
    }
}

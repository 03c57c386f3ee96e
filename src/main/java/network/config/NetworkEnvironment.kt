package network.config

import android.content.Context
import android.util.Log
import okhttp3.Interceptor
import com.google.gson.Gson
import network.HttpDnsConfig
import network.callback.RequestCallback

/**
 * What the app hands the network module at start: hosts, parameters every request carries, the
 * interceptors and the logging and error reporting.
 */
interface NetworkEnvironment {
    val context: Context
    val interceptors: List<Interceptor>
    val gson: Gson
    val webHost: String
    val fallbackRegion: String
    val fallbackHost: String

    /** Parameters added to the query of every request; read again for each request. */
    val requestParams: Map<String, String>
    /**
     * NetworkManager uses this as the base address unless network.baseUrl is set, trimming a
     * trailing slash.
     */
    val apiHost: String
    val resourceUsHost: String
    /**
     * Used for NetworkManager.secondaryUrl only when neither address property is set.
     */
    val resourceHost: String
    val regionCode: String
    val isDebugEnabled: Boolean
    val userId: String
    val isTraceEnabled: Boolean
    val networkPerfSampleRate2: Double
    val isRetryEnabled: Boolean
    val isPrivacyMode: Boolean
    val privacyRegion: String?
    val httpDnsConfig: HttpDnsConfig

    /** The same as [requestParams]. */
    val commonParams: Map<String, String> get() = requestParams

    /** [requestParams] as values of any type. */
    val extras: Map<String, Any?> get() = requestParams

    /** Whether requests are sent to a test lane; off unless an environment turns it on. */
    val bedrockEnabled: Boolean get() = false
    val bedrockLane: String get() = ""

    /**
     * priority takes android.util.Log levels; NetworkManager passes Log.ERROR for exceptions and
     * reportError passes Log.WARN.
     */
    fun log(priority: Int, tag: String, msg: String)

    /**
     * Called for every failure, whether an exception or a failed answer, with the path, the
     * message and the request's callback.
     */
    fun logPathMessage(path: String, msg: String, callback: RequestCallback?)

    /**
     * A request to [path] was answered with a failure [msg]: logged, and shown unless the
     * request's [callback] is silent.
     */
    fun reportError(path: String, msg: String, callback: RequestCallback? = null) {
        // The log always comes first, whatever the callback; the callback is passed on only to
        // logPathMessage.
        log(Log.WARN, "NetworkManager", "request failed: $path $msg")
        logPathMessage(path, msg, callback)
    }

    /** The same as [reportError]. */
    fun report(path: String, msg: String, callback: RequestCallback? = null) = reportError(path, msg, callback)

    /** The same as [reportError]. */
    fun reportFailure(path: String, msg: String, callback: RequestCallback? = null) = reportError(path, msg, callback)

    /** The same as [reportError]. */
    fun reportApiError(path: String, msg: String, callback: RequestCallback? = null) = reportError(path, msg, callback)
}

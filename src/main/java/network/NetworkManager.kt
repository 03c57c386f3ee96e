package network

import android.util.Log
import app.network.client.HttpClient
import app.network.client.NetworkClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.network.http.HttpInterface
import java.lang.reflect.Type
import network.callback.RequestCallback
import network.config.NetworkEnvironment
import network.gson.GsonProvider
import network.interceptor.BedrockLaneInterceptor
import network.interceptor.CommonParamsInterceptor
import network.interceptor.TimeoutInterceptor
import network.response.BaseResp
import network.retrofit.RetrofitServiceManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The app's HTTP access to its server: the base address, the shared client and [httpInterface],
 * and the typed requests that parse the answer with [converter] and report failures.
 *
 * The base address is [apiHost][NetworkEnvironment.apiHost] of the environment given to [init]
 * unless the system property [BASE_URL_PROPERTY] is set, as runs and tests do to point the app at
 * this machine.
 */
object NetworkManager {

    /** System property that overrides the server address, e.g. `http://127.0.0.1:8080`. */
    const val BASE_URL_PROPERTY = "network.baseUrl"

    /**
     * Null until init. Until then config throws, baseUrl falls back to the property or an empty
     * string, and errors are neither logged nor reported.
     */
    private var environment: NetworkEnvironment? = null

    /** The environment given to [init]. */
    val config: NetworkEnvironment
        @JvmName("configValue") get() = environment ?: throw IllegalStateException("NetworkManager.init was not called")

    /** The server address, without a trailing slash. */
    val baseUrl: String
        @JvmName("baseUrlValue") get() = (System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: environment?.apiHost.orEmpty()).trimEnd('/')

    /** Parses the server's JSON answers. */
    val converter: Gson
        /**
         * Before init, the shared GsonProvider instance parses answers.
         */
        @JvmName("converterValue") get() = environment?.gson ?: GsonProvider.getGson()

    /** The same as [converter]. */
    val jsonParser: Gson get() = converter

    /** The same as [converter]. */
    val jsonConverter: Gson get() = converter

    /** The same as [converter]. */
    val deserializer: Gson get() = converter

    /** The same as [converter]. */
    val gson: Gson get() = converter

    /** The same as [config]. */
    val config2: NetworkEnvironment get() = config

    /** The same as [config]. */
    val errorReporter: NetworkEnvironment get() = config

    /** The same as [config]. */
    val errorMonitor: NetworkEnvironment get() = config

    /** System property that overrides the resource server's address; else [baseUrl] when that is overridden. */
    const val RESOURCE_URL_PROPERTY = "network.resourceUrl"

    /** The resource server's address (offline bundles and settings), without a trailing slash. */
    val secondaryUrl: String
        get() = (System.getProperty(RESOURCE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: environment?.resourceHost.orEmpty()).trimEnd('/')

    private var client: HttpClient? = null

    private val httpClient: HttpClient
        /**
         * Made on first use and kept until init clears it. It is synchronized on the same object
         * as init, so two threads never build two clients. A client built before init lacks the
         * environment's interceptors until init drops it.
         */
        @Synchronized get() = client ?: newNetClient {}.also { client = it }

    private var service: Pair<String, HttpInterface>? = null

    /**
     * The server's HTTP interface on the shared client, at [baseUrl]; made again when [init] or
     * the address changes (a new application or server in the same process).
     */
    val httpInterface: HttpInterface
        @Synchronized get() = service?.takeIf { it.first == baseUrl }?.second
            ?: RetrofitServiceManager.createService("$baseUrl/", HttpInterface::class.java, false, { httpClient })
                .also { service = baseUrl to it }

    /** The same as [config]. */
    fun getConfig(): NetworkEnvironment = config

    /** The same as [baseUrl]. */
    fun getBaseUrl(): String = baseUrl

    /** The same as [converter]. */
    fun getConverter(): Gson = converter

    /** The same as [httpInterface]. */
    val `interface`: HttpInterface @JvmName("interfaceValue") get() = httpInterface

    @Synchronized
    fun init(environment: NetworkEnvironment) {
        this.environment = environment
        // Both are dropped so the next request rebuilds the client with the new environment's
        // interceptors and the service at its address.
        client = null
        service = null
    }

    /**
     * A new client carrying the environment's interceptors and the common parameters, signature,
     * lane and per-request timeouts; [configure] may add to it.
     */
    fun newNetClient(configure: NetworkClient.Builder.() -> Unit): HttpClient =
        NetworkClient.Builder()
            .configureInterceptors {
                // Without an environment only TimeoutInterceptor is added; otherwise the
                // environment's own interceptors come first, in this order.
                environment?.let { env ->
                    addInterceptors(env.interceptors)
                    addInterceptors(listOf(CommonParamsInterceptor(env), BedrockLaneInterceptor(env)))
                }
                addInterceptors(listOf(TimeoutInterceptor()))
            }
            .apply(configure)
            .build()

    /** The shared client. */
    fun createNetworkClient(): HttpClient = httpClient

    /** The same as [httpInterface]. */
    val _interface: HttpInterface get() = httpInterface

    /** The same as [httpInterface]. */
    fun getInterface(): HttpInterface = httpInterface

    /** The same as [httpInterface]. */
    fun getRelinkInterface(): HttpInterface = httpInterface

    /** Raw downloads (zips, files) go on a client without the app's interceptors, which read every answer as JSON. */
    private val rawClient: OkHttpClient by lazy { OkHttpClient() }

    /** The body of a GET of [url] (absolute, or relative to [baseUrl]), or null when the request failed. */
    fun getRawBody(url: String, callback: RequestCallback? = null): ResponseBody? =
        try {
            val request = Request.Builder().url("$baseUrl/".toHttpUrl().resolve(url)!!).build()
            // A failed status closes the response and gives null without reporting. The caller
            // owns a returned body and must close it.
            rawClient.newCall(request).execute().let { if (it.isSuccessful) it.body else null.also { _ -> it.close() } }
        } catch (e: Exception) {
            handleError(e, url, callback)
            null
        }

    /**
     * A request to [path] threw [e]: logged, and told to the environment unless [callback] is
     * silent.
     */
    fun handleError(e: Throwable, path: String, callback: RequestCallback?) {
        // Before init nothing is logged or reported.
        val env = environment ?: return
        env.log(Log.ERROR, "NetworkManager", "request error: $path ${Log.getStackTraceString(e)}")
        env.logPathMessage(path, e.message ?: e.javaClass.simpleName, callback)
    }

    /** The same as [handleError]. */
    fun handleException(e: Throwable, path: String, callback: RequestCallback?) = handleError(e, path, callback)

    /** The same as [handleError]. */
    fun onRequestError(e: Throwable, path: String, callback: RequestCallback?) = handleError(e, path, callback)

    /** The same as [handleError]. */
    fun reportException(e: Throwable, path: String, callback: RequestCallback?) = handleError(e, path, callback)

    /**
     * Inline and reified so the TypeToken keeps T's full generic type, such as List<Item>, for
     * Gson.
     */
    inline fun <reified T> get(
        url: String,
        params: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        callback: RequestCallback? = null,
    ): T? = request(url, callback, object : TypeToken<T>() {}.type) {
        httpInterface.get(url, params.toQuery(), headers, callback)
    }

    inline fun <reified T> postJson(
        url: String,
        body: JsonObject = JsonObject(),
        params: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        callback: RequestCallback? = null,
    ): T? = request(url, callback, object : TypeToken<T>() {}.type) {
        httpInterface.postJson(url, params.toQuery(), body, headers, callback)
    }

    /** The same as [postJson]. */
    inline fun <reified T> post(
        path: String,
        body: JsonObject = JsonObject(),
        params: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        callback: RequestCallback? = null,
    ): T? = postJson<T>(path, body, params, headers, callback)

    inline fun <reified T> postMultiPart(
        url: String,
        formData: Map<String, String> = emptyMap(),
        formDataPart: Map<String, RequestBody> = emptyMap(),
        part: MultipartBody.Part,
        headers: Map<String, String> = emptyMap(),
        callback: RequestCallback? = null,
    ): T? = request(url, callback, object : TypeToken<T>() {}.type) {
        httpInterface.postMultiPart(url, headers, formData, formDataPart, callback, part)
    }

    /** The answer to a GET as text, or null when the request failed. */
    fun getText(
        url: String,
        params: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        callback: RequestCallback? = null,
    ): TextResponse? = requestText(url, callback) {
        httpInterface.get(url, params.toQuery(), headers, callback)
    }

    fun postJsonText(
        url: String,
        body: JsonObject = JsonObject(),
        params: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        callback: RequestCallback? = null,
    ): TextResponse? = requestText(url, callback) {
        httpInterface.postJson(url, params.toQuery(), body, headers, callback)
    }

    /** [getText] with maps that may be null. */
    fun getTextDefaults(url: String, params: Map<String, Any?>?, headers: Map<String, String>?): TextResponse? =
        getText(url, params.orEmpty(), headers.orEmpty())

    /** [postJsonText] with maps that may be null. */
    fun postJsonTextDefaults(url: String, params: Map<String, Any?>?, data: JsonObject, headers: Map<String, String>?): TextResponse? =
        postJsonText(url, data, params.orEmpty(), headers.orEmpty())

    /** [deleteJsonText] with maps that may be null. */
    fun deleteJsonRawDefaults(url: String, params: Map<String, Any?>?, headers: Map<String, String>?): TextResponse? =
        deleteJsonText(url, params.orEmpty(), headers.orEmpty())

    fun deleteJsonText(
        url: String,
        params: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        callback: RequestCallback? = null,
    ): TextResponse? = requestText(url, callback) {
        httpInterface.deleteJson(url, params.toQuery(), headers, callback)
    }

    @PublishedApi
    internal fun Map<String, Any?>.toQuery(): Map<String, String> =
        entries.filter { it.value != null }.associate { it.key to it.value.toString() }

    /**
     * Runs [call] and parses its body, the error body when there is none, as [type]. A parsed
     * [BaseResp] that failed is reported; an exception is handled and gives null.
     */
    @PublishedApi
    internal fun <T> request(path: String, callback: RequestCallback?, type: Type, call: () -> Call<String>): T? =
        try {
            // This call blocks the calling thread until the answer arrives.
            val response = call().execute()
            // An error status is still parsed from its error body, so a failed BaseResp in it is
            // reported below.
            val json = response.body() ?: response.errorBody()?.string()
            // A null json gives a null result rather than an exception; unparsable json throws and
            // is handled below.
            val result: T? = converter.fromJson(json, type)
            (result as? BaseResp<*>)?.takeIf { !it.isSuccess }?.let {
                // The failure is reported only once an environment is set; the parsed result is
                // returned either way.
                environment?.reportError(path, it.message.orEmpty(), callback)
            }
            result
        } catch (e: Exception) {
            handleError(e, path, callback)
            null
        }

    private fun requestText(path: String, callback: RequestCallback?, call: () -> Call<String>): TextResponse? =
        try {
            val response = call().execute()
            // Any status comes back as a TextResponse; only an exception gives null.
            TextResponse(response.code(), response.body() ?: response.errorBody()?.string())
        } catch (e: Exception) {
            handleError(e, path, callback)
            null
        }
}

/** An HTTP answer read as text: its status [code] and [body]. */
data class TextResponse(val code: Int, val body: String?) {
    /**
     * Only 2xx counts; redirects and errors do not.
     */
    val isSuccess: Boolean get() = code in 200..299
}

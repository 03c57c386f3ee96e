/*
 * Routes calls between native code and page JavaScript in both directions. callJsWithCallBack goes
 * through queue, assigns a callback id, sends on the main thread and keeps the callback in
 * pendingCallbacks until handleCallNativeResult delivers the reply or a 30-second timeout does.
 * Incoming calls reach handleCallNative as JSON, go to the JsBridge registered under their method
 * name, and are answered through BridgeCallbackContext into sendResponse. attachWebView must run
 * first, because handleCallNative reads webView.
 */
package jsbridge

import android.os.Handler
import android.os.Looper
import app.base.ServiceLocator
import app.util.getGson
import app.rentara.RentaRaManager
import com.mm.uniapp.webview.container.MMWebView
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KClass

class BridgeManager(
    val appName: String,
    val customUserAgent: Set<String>
) : IBridgeManager {
    companion object {
        const val TAG = "BridgeManager"
        const val TIMEOUT_MS = 30000L
    }

    /**
     * Built from appName on each read, e.g. appName "Foo" gives "FooH5Bridge"; nativeBridgeName,
     * used for addJavascriptInterface, follows the same pattern.
     */
    val h5BridgeName: String
        get() = "${appName}H5Bridge"

    val nativeBridgeName: String
        get() = "${appName}NativeBridge"

    private lateinit var webView: MMWebView
    private var jsInterfaceAdded = false

    /**
     * Keyed by JsBridge.name; handleCallNative looks up the incoming methodName here, and
     * registering the same name again replaces the earlier bridge.
     */
    private val bridges = ConcurrentHashMap<String, JsBridge<Any>>()
    /**
     * Seeded with elapsedRealtime and incremented before each use, so a seed of 5000 makes the
     * first id "5001".
     */
    private val callIdCounter = AtomicLong(android.os.SystemClock.elapsedRealtime())
    /**
     * Callbacks waiting for a JS reply, keyed by callback id; an entry is removed on reply or on
     * timeout.
     */
    private val pendingCallbacks = ConcurrentHashMap<String, BridgeCallback<*>>()
    val handler = Handler(Looper.getMainLooper())

    // JS ready 通知队列（在页面就绪前排队）
    override val queue = RentaRaManager(handler)
    override val jsInterface = JsBridgeObject(this,h5BridgeName)

    override fun <T> sendResponse(callbackId: String, result: BridgeResult<T>?) {
        ServiceLocator.getNetwork().debug(TAG, "onJsCallback $result")
        // A result with an empty callbackId is dropped; otherwise it is wrapped with its id and
        // sent from the main thread.
        if (callbackId.isEmpty()) return
        handler.post {
            val p = BridgeParams<BridgeResult<T>?>(result, callbackId)
            jsInterface.sendJsResult(p)
        }
    }

    override fun <T> callJsWithCallBack(
        methodName: String,
        data: Any?,
        callback: BridgeCallback<T>?
    ) {
        if (isPageReady() == false) {
            ServiceLocator.getNetwork().debug(TAG, "callJs pageReady:${isPageReady()} method:$methodName params:${data}")
        }
        // Id allocation and sending happen inside the block handed to queue.runAfterPageReady, not
        // at call time.
        queue.runAfterPageReady {
            val callbackId = callIdCounter.incrementAndGet().toString()
            val params = BridgeParams(params = data, callbackId = callbackId, methodName = methodName)
            handler.post {
                ServiceLocator.getNetwork().debug(TAG, "callJs pageReady:${isPageReady()} method:$methodName params:${data.toString()}")
                jsInterface.callJs2(params)
                if (callback != null) {
                    pendingCallbacks[callbackId] = callback
                    // If no reply arrives within TIMEOUT_MS, the entry is removed and the callback
                    // gets null, the same value a failed parse produces.
                    callback.timeoutTask = Runnable {
                        pendingCallbacks.remove(callbackId)
                        callback.onResult(null)
                    }
                    handler.postDelayed(callback.timeoutTask!!, TIMEOUT_MS)
                }
            }
        }
    }

    override fun <T : Any> registerBridge(bridge: JsBridge<T>) {
        bridges[bridge.name] = bridge as JsBridge<Any>
    }

    override fun attachWebView(webView: MMWebView) {
        this.webView = webView
        jsInterface.webView = webView
        webView.settings.userAgentString += " " + customUserAgent.joinToString(" ")
        if (jsInterfaceAdded.not()) {
            jsInterfaceAdded = false
            webView.addJavascriptInterface(jsInterface, nativeBridgeName)
        }
        ServiceLocator.getNetwork().debug(TAG, "userAgentString:${webView.settings.userAgentString}")
    }


    private fun isPageReady(): Boolean = queue.isPageReady()

    @Suppress("UNCHECKED_CAST")
    fun handleCallNativeResult(json: String?) {
        ServiceLocator.getNetwork().debug(TAG, "onCallNativeResult $json")
        try {
            if (json.isNullOrEmpty()) {
                ServiceLocator.getNetwork().debug(TAG, "$json empty")
                return
            }
            // Expects "callbackId" and "params" keys; a missing params key makes get throw, and
            // the outer catch only prints it.
            val obj = JSONObject(json)
            val callbackId = obj.optString("callbackId")
            val result = obj.get("params")
            val c = pendingCallbacks[callbackId]
            // Replies for unknown or already timed-out ids are ignored.
            if (c != null) {
                val callback = c as BridgeCallback<Any>
                val typed = parseParams(callback.resultClass, result.toString())
                handler.post {
                    try {
                        callback.onResult(typed)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ServiceLocator.getNetwork().debug(TAG, "onCallNativeResult $e")
                    } finally {
                        // Runs even if onResult throws, so the timeout can no longer deliver a
                        // second, null result for this id.
                        callback.timeoutTask?.let { handler.removeCallbacks(it) }
                        pendingCallbacks.remove(callbackId)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleCallNative(json: String?) {
        ServiceLocator.getNetwork().debug(TAG, "callNative $json")
        try {
            if (json.isNullOrEmpty()) {
                ServiceLocator.getNetwork().debug(TAG, "$json empty")
                return
            }
            val obj = JSONObject(json)
            val callbackId = obj.optString("callbackId")
            val methodName = obj.optString("methodName")
            val paramsObj = obj.opt("params")
            val bridge = bridges[methodName]
            if (bridge == null) {
                ServiceLocator.getNetwork().debug(TAG, "$methodName not found")
                return
            }
            // Bridges whose paramClass is null get a null argument; otherwise params is parsed
            // into that class.
            val argument = bridge.paramClass()?.let { parseParams(it, paramsObj?.toString()) }
            // Async bridges run later on the main thread; others run at once on the thread that
            // called handleCallNative.
            if (bridge.isAsync()) {
                handler.post {
                    bridge.handle(BridgeCallbackContext(webView.context,callbackId,this), argument)
                }
            } else {
                bridge.handle( BridgeCallbackContext(webView.context,callbackId,this), argument)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * String targets get the raw JSON text unchanged; other types go through Gson, and any parse
     * error yields null.
     */
    fun parseParams(type : KClass<*>,str:String?):Any?{
        try {
            if (type == String::class) return str
            return getGson().fromJson<Any>(str,type.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}

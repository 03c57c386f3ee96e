/*
 * The extension properties forward to ServiceLocator's getters, and the short functions forward to
 * Logger.debug or error and to EventBridge.sendEvent.
 */
package app.base

/**
 * The short forms the modules use for ServiceLocator's services.
 */
val ServiceLocator.network: Logger
    get() = getNetwork()

val ServiceLocator.storage: EventBridge
    get() = getStorage()

val ServiceLocator.tracker: RefreshView
    get() = getTracker()

val ServiceLocator.settings: DebugFlag
    get() = getSettings()

fun Logger.d(tag: String, msg: String) = debug(tag, msg)

/**
 * log, like d, logs at debug level, not info.
 */
fun Logger.log(tag: String, msg: String) = debug(tag, msg)

fun Logger.c(tag: String, msg: String) = error(tag, msg)

/**
 * send is never real-time: it passes false.
 */
fun EventBridge.send(event: String, params: Map<String, Any?>) = sendEvent(event, params, false)

fun EventBridge.report(event: String, params: Map<String, Any?>, realTime: Boolean) = sendEvent(event, params, realTime)

val DebugFlag.isDebug: Boolean
    get() = isDebugBuild

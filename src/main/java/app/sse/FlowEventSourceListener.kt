/*
 * Turns OkHttp server-sent-event callbacks into a Kotlin Flow of SseEvent wrappers. createSSEFlow
 * builds a channelFlow and passes a listener to the caller's factory, which returns an EventSource
 * or null. Each callback keeps the raw data, tries to parse a BaseResp envelope, and parses the
 * reified T only when that envelope has no info; it then pushes the wrapper with trySend. onClosed
 * and onFailure close the channel, which runs the awaitClose block that cancels the source, and a
 * collector cancelling reaches the same block. createListener builds the same listener as an
 * extension on a producer scope, and envelopes that report failure are shown as toasts along the
 * way.
 */
package app.sse

import app.AppHolder
import app.log.LogFlags
import app.log.Logger
import app.util.getGson
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.util.ToastUtil
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import network.response.BaseResp
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * Top-level and public because the public inline functions below read it at their call sites.
 */
val TAG = "FlowEventSourceListener"

/**
 * Inline with reified T, so each object : TypeToken<T>() {} below captures the caller's concrete
 * type and Gson can build generic payloads such as List<Item>. The factory gets the listener and
 * returns an EventSource or null; with null, the awaitClose block has nothing to cancel.
 */
suspend inline fun <reified T> createSSEFlow(
    noinline sourceFactory: (listener: EventSourceListener) -> EventSource?
): Flow<SseEvent<T>> {
    // Callbacks arrive on OkHttp threads, so they only use trySend, which never suspends; it
    // returns a failed result instead of waiting when the channel is full or already closed.
    return channelFlow<SseEvent<T>> {
        ///先生成一个flow
        Logger.logInfo(TAG, LogFlags(upload = !AppHolder.app.isDebug), { "sse flow create:$channel" })
        //得到生成后的回调传递进来
        val eventSource: EventSource? = sourceFactory(object : EventSourceListener() {

            // Starts true and is cleared by the first onEvent, so an ON_CLOSED carrying sseOpen =
            // true means the stream ended without delivering any message.
            var open = true
            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                val sseRespWrapper = SseEvent<T>(
                    eventType = EventType.ON_CLOSED,
                    sourceHash = eventSource.hashCode(),
                    source = eventSource,
                    sseOpen = open
                )
                Logger.logInfo(TAG, LogFlags(upload = !AppHolder.app.isDebug), { "sseRespWrapper:$sseRespWrapper" })
                this@channelFlow.trySend(sseRespWrapper)
                // EventSourceListener has no close, so this resolves to the channelFlow's
                // SendChannel.close; closing ends the flow once buffered events drain and triggers
                // the awaitClose block.
                close()
            }

            ////这里是message  data是String
            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String,
            ) {
                // Cleared before parsing, so a message whose parsing fails still counts as
                // received for a later ON_CLOSED.
                open = false
                super.onEvent(eventSource, id, type, data)

                Logger.logDebug(TAG, { "customResp start1" })

                // Every message is first tried as the BaseResp envelope; malformed JSON yields
                // null instead of throwing out of the OkHttp callback.
                val baseResp: BaseResp<*>? = try {
                    getGson().fromJson<BaseResp<*>>(data, object : TypeToken<BaseResp<*>>() {}.type)
                } catch (e: Exception) {
                    null
                }

                // Here a toast needs a non-null info as well as a failing isSuccess, unlike
                // onFailure and onOpen, which toast on any parsed envelope that fails.
                if (baseResp?.info != null) {
                    if (!baseResp.isSuccess) {
                        Logger.logDebug(TAG, { "toastMsg" })
                        ToastUtil.show(baseResp)
                    }
                }
                Logger.logDebug(TAG, { "customResp start" })
                val respType = object : TypeToken<T>() {}.type
                val resp: T? = try {
                    Logger.logDebug(TAG, { "try catch start:$data" })
                    // Worked case: data carrying an info field sets baseInfo and leaves resp null
                    // for the consumer to skip. Data without info, or whose envelope parse failed,
                    // is parsed again as T, and a mismatch is logged and gives null.
                    if (baseResp?.info == null) getGson().fromJson<T>(data, respType) else null
                } catch (e: Exception) {
                    Logger.logDebug(TAG, { "try catch  Exception:$e" })
                    null
                }
                Logger.logDebug(TAG, { "customResp end" })

                // The SSE event type string is stored in the wrapper's id field; the SSE id
                // argument itself is not kept.
                val sseRespWrapper = SseEvent<T>(
                    eventType = EventType.ON_EVENT,
                    sourceHash = eventSource.hashCode(),
                    id = type,
                    data = data,
                    resp = resp,
                    baseInfo = baseResp,
                    source = eventSource
                )
                Logger.logInfo(TAG, LogFlags(upload = !AppHolder.app.isDebug), { "sseRespWrapper:$sseRespWrapper" })
                this@channelFlow.trySend(sseRespWrapper)
            }


            override fun onFailure(
                eventSource: EventSource,
                throwable: Throwable?,
                response: Response?,
            ) {
                super.onFailure(eventSource, throwable, response)
                // string() reads the whole body and closes it, so the response stored in the
                // wrapper can't have its body read again. With no response, responseStr is null,
                // Gson returns null for a null string, and both parses stay null.
                val responseStr = response?.body?.string()

                val baseResp: BaseResp<*>? = try {
                    getGson().fromJson<BaseResp<*>>(responseStr, object : TypeToken<BaseResp<*>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                if (baseResp != null) {
                    if (!baseResp.isSuccess) {
                        ToastUtil.show(baseResp)
                    }
                }


                val resp: T? =
                    try {
                        if (baseResp?.info == null) getGson().fromJson<T>(responseStr, object : TypeToken<T>() {}.type) else null
                    } catch (e: Exception) {
                        null
                    }
                val sseRespWrapper = SseEvent<T>(
                    eventType = EventType.ON_FAILURE,
                    sourceHash = eventSource.hashCode(),
                    throwable = throwable,
                    response = response,
                    source = eventSource,
                    resp = resp,
                    baseInfo = baseResp
                )
                // The raw body string appears only in this log line; the wrapper carries the
                // parsed forms and the consumed response.
                Logger.logInfo(TAG, LogFlags(upload = !AppHolder.app.isDebug), { "sseRespWrapper:$sseRespWrapper--responseStr:$responseStr" })
                this@channelFlow.trySend(sseRespWrapper)
                // A failure ends the flow the same way onClosed does, by closing the channel after
                // the wrapper is offered.
                close()
            }

            // Builds an ON_OPEN wrapper with the same envelope-then-T parsing; open stays true
            // here, since only onEvent clears it.
            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
                val responseStr = response.body.toString()

                val baseResp: BaseResp<*>? = try {
                    getGson().fromJson<BaseResp<*>>(responseStr, object : TypeToken<BaseResp<*>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                if (baseResp != null) {
                    if (!baseResp.isSuccess) {
                        ToastUtil.show(baseResp)
                    }
                }


                val resp: T? = try {
                    if (baseResp?.info == null) {
                        getGson().fromJson<T>(responseStr, object : TypeToken<T>() {}.type)
                    } else {
                        null
                    }

                } catch (_: Exception) {
                    null
                }
                val sseRespWrapper = SseEvent<T>(
                    eventType = EventType.ON_OPEN,
                    sourceHash = eventSource.hashCode(),
                    response = response,
                    source = eventSource,
                    resp = resp,
                    baseInfo = baseResp
                )
                Logger.logInfo(TAG, LogFlags(upload = !AppHolder.app.isDebug), { "sseRespWrapper:$sseRespWrapper" })
                this@channelFlow.trySend(sseRespWrapper)
            }
        })
        //使用awaitClose关闭资源
        awaitClose {
            // Runs once a callback closes the channel or the collector cancels; the ON_TERM
            // wrapper goes through trySend, whose result is not checked.
            val sseRespWrapper = SseEvent<T>(eventType = EventType.ON_TERM)
            Logger.logInfo(TAG, LogFlags(upload = !AppHolder.app.isDebug), { "sseRespWrapper:$sseRespWrapper" })
            this@channelFlow.trySend(sseRespWrapper)
            Logger.logInfo(TAG, LogFlags(upload = !AppHolder.app.isDebug), { "close sse flow:$channel" })
            // Cancelling the EventSource stops OkHttp from calling the listener again; with a null
            // source nothing is cancelled.
            eventSource?.cancel()
        }
    }.buffer()
}

/**
 * Builds the same listener for a caller that owns its own flow. Events go to the receiver scope
 * through trySend, while onClosed and onFailure close the separate producerScope argument, so the
 * receiver's channel stays open until its owner closes it.
 */
inline fun <reified T> ProducerScope<app.sse.SseEvent<T>>.createListener(
    producerScope: ProducerScope<T>,
): EventSourceListener {
    return object : EventSourceListener() {

        /**
         * Same meaning as in createSSEFlow: true until the first message arrives, then reported as
         * sseOpen on close.
         */
        var open = true
        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            val sseRespWrapper = app.sse.SseEvent<T>(
                eventType = app.sse.EventType.ON_CLOSED,
                sourceHash = eventSource.hashCode(),
                source = eventSource,
                sseOpen = open
            )
            Logger.logInfo(TAG, LogFlags(upload = !AppHolder.app.isDebug)) { "sseRespWrapper:$sseRespWrapper" }

            this@createListener.trySend(sseRespWrapper)
            // Closes only the producerScope argument; the receiver channel that just got ON_CLOSED
            // is left open.
            producerScope.close()
        }

        ////这里是message  data是String
        override fun onEvent(
            eventSource: EventSource,
            id: String?,
            type: String?,
            data: String,
        ) {
            // Cleared before parsing so a message that fails to parse still counts as received.
            open = false
            super.onEvent(eventSource, id, type, data)

            Logger.logDebug(TAG) { "customResp start1" }

            val baseResp: BaseResp<*>? = try {

                getGson().fromJson<BaseResp<*>>(data, object : TypeToken<BaseResp<*>>() {}.type)
            } catch (e: Exception) {
                null
            }

            // As in createSSEFlow, a toast needs both a non-null info and a failing isSuccess.
            if (baseResp?.info != null) {
                if (!baseResp.isSuccess) {
                    Logger.logDebug(TAG) { "toastMsg" }
                    ToastUtil.show(baseResp)
                }
            }
            Logger.logDebug(TAG) { "customResp start" }
            val respType = object : TypeToken<T>() {}.type
            val resp: T? = try {
                Logger.logDebug(TAG) { "try catch start:$data" }
                // T is parsed only when no info came back, so an envelope carrying info gives resp
                // null and the consumer reads baseInfo instead.
                if (baseResp?.info == null) getGson().fromJson<T>(data, respType) else null
            } catch (e: Exception) {
                Logger.logDebug(TAG) { "try catch  Exception:$e" }
                null
            }
            Logger.logDebug(TAG) { "customResp end" }
            val sseRespWrapper = app.sse.SseEvent<T>(
                eventType = app.sse.EventType.ON_EVENT,
                sourceHash = eventSource.hashCode(),
                id = type,
                data = data,
                resp = resp,
                baseInfo = baseResp,
                source = eventSource,

                )
            Logger.logInfo(TAG, LogFlags(upload = !AppHolder.app.isDebug)) { "sseRespWrapper:$sseRespWrapper" }

            this@createListener.trySend(sseRespWrapper)
        }

        override fun onFailure(
            eventSource: EventSource,
            throwable: Throwable?,
            response: Response?,
        ) {
            super.onFailure(eventSource, throwable, response)
            // string() consumes the body, so this is its only read; a null response gives a null
            // string and null for both parses.
            val responseStr = response?.body?.string()

            val baseResp: BaseResp<*>? = try {

                getGson().fromJson<BaseResp<*>>(responseStr, object : TypeToken<BaseResp<*>>() {}.type)
            } catch (e: Exception) {
                null
            }
            if (baseResp != null) {
                if (!baseResp.isSuccess) {
                    ToastUtil.show(baseResp)
                }
            }

            val resp: T? =
                try {

                    if (baseResp?.info == null) getGson().fromJson<T>(responseStr, object : TypeToken<T>() {}.type) else null
                } catch (e: Exception) {
                    null
                }
            val sseRespWrapper = app.sse.SseEvent<T>(
                eventType = app.sse.EventType.ON_FAILURE,
                sourceHash = eventSource.hashCode(),
                throwable = throwable,
                response = response,
                source = eventSource,
                resp = resp,
                baseInfo = baseResp
            )
            Logger.logInfo(TAG, LogFlags(upload = !AppHolder.app.isDebug)) { "sseRespWrapper:$sseRespWrapper--responseStr:$responseStr" }
            this@createListener.trySend(sseRespWrapper)
            // As in onClosed, only producerScope is closed, after the ON_FAILURE wrapper is
            // offered to the receiver.
            producerScope.close()
        }

        /**
         * Builds the ON_OPEN wrapper with the same parsing as createSSEFlow's onOpen and leaves
         * open untouched.
         */
        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            val responseStr = response.body.toString()

            val baseResp: BaseResp<*>? = try {

                getGson().fromJson<BaseResp<*>>(responseStr, object : TypeToken<BaseResp<*>>() {}.type)
            } catch (e: Exception) {
                null
            }
            if (baseResp != null) {
                if (!baseResp.isSuccess) {
                    ToastUtil.show(baseResp)
                }
            }

            val resp: T? = try {
                if (baseResp?.info == null) {

                    getGson().fromJson<T>(responseStr, object : TypeToken<T>() {}.type)
                } else {

                    null
                }

            } catch (_: Exception) {
                null
            }
            val sseRespWrapper = app.sse.SseEvent<T>(
                eventType = app.sse.EventType.ON_OPEN,
                sourceHash = eventSource.hashCode(),
                response = response,
                source = eventSource,
                resp = resp,
                baseInfo = baseResp
            )
            Logger.logInfo(TAG, LogFlags(upload = !AppHolder.app.isDebug)) { "sseRespWrapper:$sseRespWrapper" }
            this@createListener.trySend(sseRespWrapper)
        }
    }
}

/** Whether the app is a debug build, as the log calls above read it. */
@PublishedApi
internal val app.lifecycle.AppLifecycle.isDebug: Boolean get() = AppHolder.isDebug

/** [Logger.logDebug] with the default flags. */
@PublishedApi
internal fun Logger.logDebug(tag: String, msg: () -> String) = logDebug(tag, LogFlags(), msg)

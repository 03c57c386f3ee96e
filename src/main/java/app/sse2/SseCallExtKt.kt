/*
 * Turns an SSE call into a cold Kotlin Flow of SseResponse values by connecting with an OkHttp
 * EventSourceListener that forwards each callback into the callbackFlow channel. The open, event,
 * close and failure callbacks each emit one response tagged with a status. Close and failure then
 * close the channel, which ends collection and runs the awaitClose block that emits ON_TERM and
 * cancels the EventSource. The typed variants parse payloads with the configured GsonProvider
 * against a reified type, while the string variant passes the raw event text through. Each flow is
 * buffered with the size taken from its config.
 */
package app.sse2

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import network.sdk.Logger2
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import transform.GsonProvider
import app.sse2.EventSourceCall as RefreshView
import app.sse2.SseEventType as SseEventStatus
import java.lang.reflect.Type

/**
 * Shared tag for every log line these flows write.
 */
const val LOG_TAG = "SseCall.asFlow"

/**
 * Convenience form that wraps the given transformer in a default SseFlowConfig and otherwise runs
 * the same pipeline as asFlowWithConfig.
 */
inline fun <reified T> RefreshView.asFlow(
    responseTransformer: GsonProvider
): Flow<SseResponse<T>> {
    // The config built here also supplies the buffer size applied to the flow below, so both come
    // from the same defaults.
    val config = SseFlowConfig(responseTransformer = responseTransformer)
    return callbackFlow {
        Logger2.get().d(LOG_TAG, "SSE Flow created for type: ${T::class.java.simpleName}")

        // connect is given a listener bound to this producer scope, so every callback lands in
        // this flow's channel; the returned EventSource is kept so the close block can cancel it.
        val eventSource = connect(createFlowEventSourceListener<T>(this, config))

        // Runs when the collector stops: report termination and tear down the connection
        awaitClose {
            Logger2.get().d(LOG_TAG, "SSE Flow closing, cancelling EventSource")
            trySend(SseResponse(status = SseEventStatus.ON_TERM))
            eventSource.cancel()
            cancel()
        }
    }.buffer(config.getBufferSizeValue())
}

/**
 * Same pipeline as asFlow, but the caller supplies the config, so both the transformer and the
 * buffer size can be chosen.
 */
inline fun <reified T> RefreshView.asFlowWithConfig(
    config: SseFlowConfig
): Flow<SseResponse<T>> = callbackFlow {
    Logger2.get().d(LOG_TAG, "SSE Flow created for type: ${T::class.java.simpleName}")

    val eventSource = connect(createFlowEventSourceListener<T>(this, config))

    // Runs when the collector stops: report termination and tear down the connection
    awaitClose {
        Logger2.get().d(LOG_TAG, "SSE Flow closing, cancelling EventSource")
        trySend(SseResponse(status = SseEventStatus.ON_TERM))
        eventSource.cancel()
        cancel()
    }
}.buffer(config.getBufferSizeValue())

@PublishedApi
internal inline fun <reified T> createFlowEventSourceListener(
    producerScope: ProducerScope<SseResponse<T>>,
    config: SseFlowConfig
): EventSourceListener {
    return object : EventSourceListener() {
        /**
         * Because T is reified, this token keeps the full generic type: calling asFlow<List<Item>>
         * passes the List<Item> type to the transformer, not a raw List.
         */
        private val dataType = object : TypeToken<T>() {}.type
        // Stays true until the first event arrives; reported when the connection closes
        private var receivedEvent = true

        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            Logger2.get().d(LOG_TAG, "SSE connection opened for ${T::class.java.simpleName}")

            // Parsing the open response is best effort. A missing or blank body, or any exception
            // from the transformer, leaves data null, and ON_OPEN is still sent.
            val parsedData = try {
                val jsonString = response.body?.string()
                if (!jsonString.isNullOrBlank()) {
                    config.responseTransformerValue.transform<T>(jsonString, dataType)
                } else null
            } catch (e: Exception) {
                Logger2.get().d(LOG_TAG, "Failed to parse onOpen response: ${e.message}")
                null
            }

            // persistentListenerId is the EventSource's hashCode, so every response from one
            // connection carries the same id, and consumers can tell connections apart.
            producerScope.trySend(
                SseResponse(
                    status = SseEventStatus.ON_OPEN,
                    data = parsedData,
                    okhttpResponse = response,
                    eventSource = eventSource,
                    persistentListenerId = eventSource.hashCode()
                )
            )
        }

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            super.onEvent(eventSource, id, type, data)
            // Cleared on the first event, so ON_CLOSED reports true only when the stream closed
            // without delivering any event.
            receivedEvent = false
            Logger2.get().d(LOG_TAG, "SSE event: type=$type, data length=${data.length}")

            // Blank data such as "   " skips the transformer and yields null; rawData still
            // carries the original text, so consumers can handle payloads that did not parse.
            val parsedData = try {
                if (data.isNotBlank()) {
                    config.responseTransformerValue.transform<T>(data, dataType)
                } else null
            } catch (e: Exception) {
                Logger2.get().d(LOG_TAG, "Failed to parse event data: ${e.message}")
                null
            }

            producerScope.trySend(
                SseResponse(
                    status = SseEventStatus.ON_EVENT,
                    data = parsedData,
                    rawData = data,
                    sseType = type,
                    sseId = id,
                    eventSource = eventSource,
                    persistentListenerId = eventSource.hashCode()
                )
            )
        }

        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            Logger2.get().d(LOG_TAG, "SSE connection closed")

            producerScope.trySend(
                SseResponse(
                    status = SseEventStatus.ON_CLOSED,
                    eventSource = eventSource,
                    persistentListenerId = eventSource.hashCode(),
                    receivedEvent = receivedEvent
                )
            )
            // Closing the channel ends collection and wakes awaitClose, whose block then sends
            // ON_TERM and cancels the EventSource.
            producerScope.close()
        }

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            super.onFailure(eventSource, t, response)
            Logger2.get().d(LOG_TAG, "SSE connection failed: ${t?.message}")

            // Error bodies are parsed as the same type T as normal data; unlike the other
            // callbacks, a parse error here is swallowed without logging.
            val parsedData = try {
                val jsonString = response?.body?.string()
                if (!jsonString.isNullOrBlank()) {
                    config.responseTransformerValue.transform<T>(jsonString, dataType)
                } else null
            } catch (e: Exception) {
                null
            }

            producerScope.trySend(
                SseResponse(
                    status = SseEventStatus.ON_FAILURE,
                    data = parsedData,
                    okhttpResponse = response,
                    throwable = t,
                    eventSource = eventSource,
                    persistentListenerId = eventSource.hashCode()
                )
            )
            // A failure is terminal: after ON_FAILURE the channel is closed, just as on a normal
            // close.
            producerScope.close()
        }
    }
}

/**
 * Text-only variant: each event carries its data string unchanged in both data and rawData, with
 * no parsing step.
 */
fun RefreshView.asStringFlow(
    config: SseFlowConfig = SseFlowConfig(
        responseTransformer = object : GsonProvider {
            override fun <T> transform(data: String?, clazz: Type): T {
                // Unchecked cast that hands the input string straight back as the requested type.
                return data as T
            }
        }
    )
): Flow<SseResponse<String>> = callbackFlow {
    Logger2.get().d(LOG_TAG, "SSE String Flow created")

    val eventSource = connect(object : EventSourceListener() {
        // Stays true until the first event arrives; reported when the connection closes
        private var receivedEvent = true

        // Unlike the typed listener, this one does not read the open response body; it only logs
        // the status code and passes the response along.
        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            Logger2.get().d(LOG_TAG, "SSE connection opened, status: ${response.code}")

            trySend(
                SseResponse(
                    status = SseEventStatus.ON_OPEN,
                    okhttpResponse = response,
                    eventSource = eventSource,
                    persistentListenerId = eventSource.hashCode()
                )
            )
        }

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            super.onEvent(eventSource, id, type, data)
            receivedEvent = false
            Logger2.get().d(LOG_TAG, "SSE event received: type=$type, id=$id")

            val sseResponse = SseResponse(
                status = SseEventStatus.ON_EVENT,
                data = data,
                rawData = data,
                sseType = type,
                sseId = id,
                eventSource = eventSource,
                persistentListenerId = eventSource.hashCode()
            )

            trySend(sseResponse)
        }

        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            Logger2.get().d(LOG_TAG, "SSE connection closed")

            trySend(
                SseResponse(
                    status = SseEventStatus.ON_CLOSED,
                    eventSource = eventSource,
                    persistentListenerId = eventSource.hashCode(),
                    receivedEvent = receivedEvent
                )
            )
            // Ends the flow the same way as the typed listener's close, which triggers the
            // awaitClose block below.
            close()
        }

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            super.onFailure(eventSource, t, response)
            Logger2.get().d(LOG_TAG, "SSE connection failed: ${t?.message}")

            trySend(
                SseResponse(
                    status = SseEventStatus.ON_FAILURE,
                    okhttpResponse = response,
                    throwable = t,
                    eventSource = eventSource,
                    persistentListenerId = eventSource.hashCode()
                )
            )
            close()
        }
    })

    // Runs when the collector stops: report termination and tear down the connection
    awaitClose {
        Logger2.get().d(LOG_TAG, "SSE String Flow closing")
        trySend(SseResponse(status = SseEventStatus.ON_TERM))
        eventSource.cancel()
        cancel()
    }
}.buffer(config.getBufferSizeValue())

/*
 * Abstracts a cancellable, clonable server-sent-events call over an OkHttp Request, opening an
 * EventSource that reports to an EventSourceListener through enqueue or connect.
 */
package app.sse2;

import org.jetbrains.annotations.NotNull;

import okhttp3.Request;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

/**
 * Sse Call
 */
public interface EventSourceCall {

    @NotNull
    EventSource enqueue(@NotNull EventSourceListener listener);

    @NotNull
    EventSource connect(@NotNull EventSourceListener listener);

    void cancel();

    @NotNull
    Request getRequest();

    boolean isCanceled();

    @NotNull
    EventSourceCall clone();
}

/*
 * Enumerates the kinds of EventSourceListener callback that an event can come from.
 */
package app.sse2;

/**
 * EventSourceListener 回调事件类型
 */
public enum SseEventType {
    ON_OPEN,

    ON_EVENT,

    ON_CLOSED,

    ON_FAILURE,

    ON_TERM,
}

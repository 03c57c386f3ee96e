package app.sse

/** The callbacks of a server-sent-event connection: the same kinds as [app.sse2.SseEventType]. */
typealias EventType = app.sse2.SseEventType

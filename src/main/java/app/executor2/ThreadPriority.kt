package app.executor2

/**
 * Priority that NamedThreadFactory gives its threads: LOW runs them as background threads, HIGH
 * as display threads, NORMAL keeps the inherited priority.
 */
enum class ThreadPriority {
    /**
     * On Android's scale, background priority is 10 and display is -4, and a lower value gets more
     * CPU.
     */
    LOW,
    NORMAL,
    HIGH
}

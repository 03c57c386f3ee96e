package app.executor;

/**
 * Power profile that callers pass to ExecutorFactory; the default factory ignores it.
 */
public enum PowerMode {
    /**
     * low power
     */
    LOW_POWER,
    /**
     * high speed
     */
    HIGH_SPEED,
}

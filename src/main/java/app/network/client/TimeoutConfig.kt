package app.network.client

import java.util.concurrent.TimeUnit

/**
 * Configuration for setting connection, read, and write timeouts in the network client.
 *
 * This class allows you to configure the maximum time to wait for various types of network operations.
 * These settings are applied to the underlying OkHttp client builder.
 *
 * ## Usage:
 * ```
 * NetworkClient.Builder().configureTimeouts {
 *     setConnectTimeout(duration = 10, unit = TimeUnit.SECONDS)
 *     setReadTimeout(duration = 15, unit = TimeUnit.SECONDS)
 *     setWriteTimeout(duration = 20, unit = TimeUnit.SECONDS)
 * }
 * ```
 *
 * @property connectTimeout The configured timeout for establishing a network connection.
 * @property readTimeout The configured timeout for reading data from a connection.
 * @property writeTimeout The configured timeout for writing data to a connection.
 */
class TimeoutConfig {
    /**
     * A null timeout is skipped when applied, so the builder's own value stays.
     */
    var connectTimeout: TimeoutValue? = null
    var readTimeout: TimeoutValue? = null
    var writeTimeout: TimeoutValue? = null

    /**
     * Sets the write timeout for the client.
     *
     * @param duration The duration for the write timeout.
     * @param unit The time unit for the duration (e.g., seconds, minutes).
     */
    fun setWriteTimeout(
        duration: Long,
        unit: TimeUnit,
    ) {
        // Calling again replaces the earlier value; duration and unit are not checked here.
        writeTimeout = TimeoutValue(duration, unit)
    }

    /**
     * Sets the connection timeout for the client.
     *
     * @param duration The duration for the connection timeout.
     * @param unit The time unit for the duration (e.g., seconds, minutes).
     */
    fun setConnectTimeout(
        duration: Long,
        unit: TimeUnit,
    ) {
        connectTimeout = TimeoutValue(duration, unit)
    }

    /**
     * Sets the read timeout for the client.
     *
     * @param duration The duration for the read timeout.
     * @param unit The time unit for the duration (e.g., seconds, minutes).
     */
    fun setReadTimeout(
        duration: Long,
        unit: TimeUnit,
    ) {
        readTimeout = TimeoutValue(duration, unit)
    }

    /**
     * A data class representing a timeout value.
     *
     * @property duration The duration of the timeout.
     * @property timeUnit The time unit (e.g., seconds, minutes) for the duration.
     */
    data class TimeoutValue(val duration: Long, val timeUnit: TimeUnit)
}

/*
 * Immutable pairing of a duration with the TimeUnit it is measured in.
 */
package app.network.client

import java.util.concurrent.TimeUnit

data class Timeout(
    val duration: Long, val timeUnit: TimeUnit,
)

package app.dns

/**
 * What is known of a configured address: not tried yet, answered, or failed.
 */
enum class HostStatus {
    /**
     * The address has not been tried yet, so neither success nor failure is assumed.
     */
    UNTRIED,
    SUCCESS,
    FAILED,
}

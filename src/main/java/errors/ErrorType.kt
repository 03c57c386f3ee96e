package errors

/**
 * Failures found on this side, before or instead of a server answer; [code] is what callers get in
 * place of a server status code.
 */
enum class ErrorType(val code: Int) {
    /**
     * A negative code can never match an HTTP status code.
     */
    NETWORK_UNAVAILABLE(-2),
}

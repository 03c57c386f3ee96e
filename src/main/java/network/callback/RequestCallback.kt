package network.callback

/**
 * Per-request options carried as the request's tag: timeouts in milliseconds (a negative value
 * keeps the client's own) and whether a failure is shown to the user.
 */
open class RequestCallback @JvmOverloads constructor(
    val connectTimeoutMille: Int = -1,
    val readTimeoutMille: Int = -1,
    val writeTimeoutMille: Int = -1,
    private val silent: Boolean = false,
) {
    fun connectTimeout(): Int = connectTimeoutMille

    fun readTimeout(): Int = readTimeoutMille

    fun writeTimeout(): Int = writeTimeoutMille

    /**
     * reportError logs a failure even for a silent request; silence only reaches logPathMessage
     * through the callback.
     */
    fun isSilent(): Boolean = silent
}

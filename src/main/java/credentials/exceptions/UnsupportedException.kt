package credentials.exceptions

/**
 * An [GetCredentialException] thrown when a get credential operation is not supported.
 */
class UnsupportedException @JvmOverloads constructor(
    message: CharSequence? = null
) : GetCredentialException(TYPE, message) {

    companion object {
        /**
         * Uses an androidx-prefixed type; the message is the only per-instance detail.
         */
        const val TYPE = "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION"
    }
}

package credentials.exceptions

/**
 * An [GetCredentialException] thrown when an unknown error has been encountered.
 */

class UnknownException @JvmOverloads constructor(
    message: CharSequence? = null
) : GetCredentialException(TYPE, message) {

    companion object {
        /**
         * Fixed type for every instance; only the message differs.
         */
        const val TYPE = "android.credentials.GetCredentialException.TYPE_UNKNOWN"
    }
}

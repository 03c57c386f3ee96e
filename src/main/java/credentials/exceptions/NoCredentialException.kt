package credentials.exceptions

/**
 * An [GetCredentialException] thrown when no credential could be retrieved.
 */
class NoCredentialException @JvmOverloads constructor(
    message: CharSequence? = null
) : GetCredentialException(TYPE, message) {

    companion object {
        /**
         * Fixed type for every instance; only the message differs.
         */
        const val TYPE = "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL"
    }

}

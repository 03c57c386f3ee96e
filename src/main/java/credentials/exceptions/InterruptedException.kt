/*
 * Reports a get credential operation that was interrupted, under its fixed TYPE string.
 */
package credentials.exceptions

class InterruptedException @JvmOverloads constructor(
    message: CharSequence? = null
) : GetCredentialException(TYPE, message) {

    companion object {
        const val TYPE = "android.credentials.GetCredentialException.TYPE_INTERRUPTED"
    }
}

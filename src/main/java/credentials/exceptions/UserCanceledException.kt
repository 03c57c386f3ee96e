/*
 * Reports a get credential operation that the user canceled, identified by its fixed TYPE string.
 */
package credentials.exceptions

class UserCanceledException @JvmOverloads constructor(
    message: CharSequence? = null
) : GetCredentialException(TYPE, message) {

    companion object {
        const val TYPE = "android.credentials.GetCredentialException.TYPE_USER_CANCELED"
    }
}

package credentials.exceptions

import androidx.annotation.RestrictTo

/**
 * Base exception thrown during a get credential operation.
 */
abstract class GetCredentialException @JvmOverloads constructor(
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    open val type: String,
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    open val errorMessage: CharSequence? = null
) : Exception(errorMessage?.toString())

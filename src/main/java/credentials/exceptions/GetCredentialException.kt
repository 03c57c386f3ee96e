package credentials.exceptions

import l.c0_2

/**
 * Base exception thrown during a get credential operation.
 */
abstract class GetCredentialException @JvmOverloads constructor(
    @get:c0_2(c0_2.a_2.LIBRARY_GROUP)
    open val type: String,
    @get:c0_2(c0_2.a_2.LIBRARY_GROUP)
    open val errorMessage: CharSequence? = null
) : Exception(errorMessage?.toString())

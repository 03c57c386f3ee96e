package credentials.exceptions

/**
 * Get credential exception with a caller-defined [type], which must not be empty.
 */
class CustomException @JvmOverloads constructor(
    private val customType: String,
    message: CharSequence? = null
) : GetCredentialException(customType, message) {

    /**
     * Overridden so that type always reads the constructor value customType.
     */
    override val type: String
        get() = customType

    init {
        // An empty type fails construction with IllegalArgumentException; a whitespace-only type
        // passes.
        require(type.isNotEmpty()) { "type must not be empty" }
    }
}

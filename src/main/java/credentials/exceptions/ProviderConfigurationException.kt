package credentials.exceptions

/**
 * An [GetCredentialException] thrown when an input request is handled by a provider whose
 * credential lookup fails because of a provider configuration issue on the provider side.
 */
class ProviderConfigurationException @JvmOverloads constructor(
    message: CharSequence? = null
) : GetCredentialException(TYPE, message) {

    companion object {
        /**
         * Uses an androidx-prefixed type string, unlike the android.credentials-prefixed types
         * beside it.
         */
        const val TYPE = "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
    }
}

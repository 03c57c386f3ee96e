package privacy

/**
 * Addresses of the legal pages, used when the remote app setting names none.
 */
object UserMetadata {
    /**
     * All defaults share this base; each function appends one path.
     */
    private const val LEGAL_BASE_URL = "https://videoapp.example/legal"

    @JvmStatic
    fun defaultPrivacyPolicyUrl(): String = "$LEGAL_BASE_URL/privacy-policy"

    @JvmStatic
    fun defaultPersonalInfoUrl(): String = "$LEGAL_BASE_URL/personal-information"

    @JvmStatic
    fun defaultPaymentAgreementUrl(): String = "$LEGAL_BASE_URL/payment-agreement"

    @JvmStatic
    fun defaultUserAgreementUrl(): String = "$LEGAL_BASE_URL/terms-of-service"

    @JvmStatic
    fun defaultThirdPartInfoUrl(): String = "$LEGAL_BASE_URL/third-party-information"
}

// Stands for One Tap sign-in's request (play-services-auth): only what the app sets.
package com.google.android.gms.auth.api.identity

/**
 * Keeps only the Google ID token options, which stay null unless set; the library's request also
 * carries password and other sign-in options, which this stub has no setters for.
 */
class BeginSignInRequest private constructor(
    val googleIdTokenRequestOptions: GoogleIdTokenRequestOptions?,
) {
    class Builder {
        private var options: GoogleIdTokenRequestOptions? = null

        fun setGoogleIdTokenRequestOptions(options: GoogleIdTokenRequestOptions): Builder = apply { this.options = options }

        fun build(): BeginSignInRequest = BeginSignInRequest(options)
    }

    class GoogleIdTokenRequestOptions private constructor(
        val isSupported: Boolean,
        val serverClientId: String?,
        val filterByAuthorizedAccounts: Boolean,
    ) {
        class Builder {
            private var supported = false
            private var serverClientId: String? = null
            private var filterByAuthorizedAccounts = true

            fun setSupported(supported: Boolean): Builder = apply { this.supported = supported }

            fun setServerClientId(serverClientId: String): Builder = apply { this.serverClientId = serverClientId }

            fun setFilterByAuthorizedAccounts(filter: Boolean): Builder = apply { filterByAuthorizedAccounts = filter }

            fun build(): GoogleIdTokenRequestOptions =
                GoogleIdTokenRequestOptions(supported, serverClientId, filterByAuthorizedAccounts)
        }

        companion object {
            @JvmStatic
            fun builder(): Builder = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

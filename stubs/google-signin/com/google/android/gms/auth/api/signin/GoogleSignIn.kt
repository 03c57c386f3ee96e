// Stands for Google Sign-In (play-services-auth), a sign-in service that can't run here. As the
// library does, reading the result of a sign-in takes the account that Google's sign-in screen put
// into its result intent; a result without one fails with SIGN_IN_REQUIRED.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    /** The extra of the sign-in screen's result intent that holds the account. */
    const val EXTRA_ACCOUNT = "googleSignInAccount"

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(context, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        @Suppress("DEPRECATION")
        val account = data?.getParcelableExtra<GoogleSignInAccount>(EXTRA_ACCOUNT)
        return if (account != null) {
            Tasks.forResult(account)
        } else {
            Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
        }
    }
}

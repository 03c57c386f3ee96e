// Stands for Google Sign-In (play-services-auth), a sign-in service that can't run here. No
// Google account is signed in: reading the result of a sign-in fails with SIGN_IN_REQUIRED unless
// a test has set [signedInAccount].
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    /** The account a sign-in gives; null (none) unless a test sets one. */
    @JvmStatic
    var signedInAccount: GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(context, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val account = signedInAccount
        return if (data != null && account != null) {
            Tasks.forResult(account)
        } else {
            Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
        }
    }
}

// Stands for Google Identity's entry (play-services-auth): hands out the One Tap client.
package com.google.android.gms.auth.api.identity

import android.app.Activity

object Identity {
    @JvmStatic
    fun getSignInClient(activity: Activity): SignInClient = SignInClient()
}

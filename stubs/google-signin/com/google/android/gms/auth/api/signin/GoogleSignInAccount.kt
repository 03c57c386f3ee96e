// Stands for Google Sign-In's account (play-services-auth), a sign-in service that can't run
// here: only the fields the app reads. A test makes one to stand for a signed-in Google user.
package com.google.android.gms.auth.api.signin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class GoogleSignInAccount(
    val id: String?,
    val idToken: String?,
    val displayName: String?,
    val email: String? = null,
) : Parcelable

// Stands for Google Sign-In's account (play-services-auth), a sign-in service that can't run
// here: only the fields the app reads. Google's sign-in screen (the device's part, see
// start.Device) puts one into its result intent.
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

// Stands for One Tap sign-in's credential (play-services-auth): only the token the app reads.
package com.google.android.gms.auth.api.identity

class SignInCredential(val id: String, val googleIdToken: String?)

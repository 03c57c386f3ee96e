// Stands for Firebase Auth's credential (firebase-auth, not served): the provider and its tokens.
package com.google.firebase.auth

open class AuthCredential(
    val provider: String,
    val idToken: String?,
    val accessToken: String?,
)

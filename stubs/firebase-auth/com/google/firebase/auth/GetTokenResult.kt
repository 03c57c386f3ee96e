// Stands for Firebase Auth's ID token result (firebase-auth, not served).
package com.google.firebase.auth

class GetTokenResult(val token: String?)

// Stands for Firebase Auth's error (firebase-auth, not served).
package com.google.firebase.auth

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

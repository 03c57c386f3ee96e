// Stands for a Firebase Auth user (firebase-auth, not served): a test makes one with the ID token
// the app's server is to receive.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser(val uid: String, private val idToken: String) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(idToken))
}

// Stands for a Firebase Auth user (firebase-auth, not served): its id and the ID token the app's
// server receives (FirebaseAuth makes both at sign-in).
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser(val uid: String, private val idToken: String) {
    /**
     * forceRefresh is ignored; Firebase would fetch a new token.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(idToken))
}

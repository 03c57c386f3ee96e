// Stands for Firebase Auth (firebase-auth), a sign-in service that isn't served and can't run
// here. Nobody is signed in: a sign-in with a credential fails unless a test has set [testUser],
// who is then signed in.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val user = testUser
        return if (user != null && !credential.idToken.isNullOrEmpty()) {
            currentUser = user
            Tasks.forResult(AuthResult(user))
        } else {
            Tasks.forException(FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "no sign-in service"))
        }
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        /** The user a sign-in gives; null (none) unless a test sets one. */
        @JvmStatic
        var testUser: FirebaseUser? = null

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /** The one instance; the app only has the default Firebase app. */
        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = instance
    }
}

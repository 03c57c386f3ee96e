// Stands for Firebase Auth (firebase-auth), a sign-in service that isn't served and can't run
// here. A sign-in with a Google credential signs in the holder of its ID token: the user id is made
// from the token's subject (the Google account), and the user's ID token is an unsigned JWT that
// carries that id with the Google token's name and email, as Firebase's own ID token does. A
// credential without an ID token, or of another provider, is refused.
package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.security.MessageDigest
import org.json.JSONObject

class FirebaseAuth private constructor() {
    /**
     * Held in memory only, so after a restart no one is signed in; Firebase Auth keeps the user
     * across restarts.
     */
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val token = credential.idToken
        if (credential.provider != GoogleAuthProvider.PROVIDER_ID || token.isNullOrEmpty()) {
            return Tasks.forException(FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."))
        }
        val google = claims(token)
        val subject = google.optString("sub").ifEmpty { token }
        val uid = MessageDigest.getInstance("SHA-256").digest("${credential.provider}:$subject".toByteArray())
            .joinToString("") { "%02x".format(it) }.take(28)
        val payload = JSONObject().put("iss", "https://securetoken.google.com/moss").put("sub", uid).put("user_id", uid)
            .put("name", google.opt("name")).put("email", google.opt("email"))
            .put("firebase", JSONObject().put("sign_in_provider", credential.provider))
        val user = FirebaseUser(uid, "${encode("{\"alg\":\"none\",\"typ\":\"JWT\"}")}.${encode(payload.toString())}.")
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    private fun encode(json: String): String =
        Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    /** The claims of a JWT; none when the token is not one. */
    private fun claims(token: String): JSONObject = runCatching {
        JSONObject(String(Base64.decode(token.split('.')[1], Base64.URL_SAFE)))
    }.getOrDefault(JSONObject())

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /** The one instance; the app only has the default Firebase app. */
        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = instance
    }
}

/*
 * Extends Firebase with calls returning FirebaseAuth for the default app or for a given
 * FirebaseApp.
 */
package app.instance

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

public fun Firebase.getDefaultInstance(): FirebaseAuth = FirebaseAuth.getInstance()

public fun Firebase.getInstanceFor(app: FirebaseApp): FirebaseAuth = FirebaseAuth.getInstance(app)

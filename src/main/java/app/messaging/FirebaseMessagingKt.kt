/*
 * Adds a FirebaseApp.messaging property that returns the default FirebaseMessaging instance
 * whatever app it is read on, plus a deprecated RemoteMessage builder helper.
 */
package app.messaging

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.FirebaseApp

val FirebaseApp.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()

@Deprecated(
    "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.",
    ReplaceWith("")
)
public inline fun buildRemoteMessage(to: String, init: RemoteMessage.Builder.() -> Unit): RemoteMessage {
    val builder = RemoteMessage.Builder(to)
    // init configures the builder before build() creates the message.
    builder.init()
    return builder.build()
}

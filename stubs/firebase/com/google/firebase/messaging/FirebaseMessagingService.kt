// Stands for Firebase Cloud Messaging's service base class (see FirebaseMessaging.kt): the app's
// subclass gets messages and tokens through these callbacks; nothing delivers them here.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}

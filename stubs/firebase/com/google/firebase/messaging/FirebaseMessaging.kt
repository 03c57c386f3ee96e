// Stands for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), a push service
// that isn't served and can't run here. This plain stand-in has no push server: asking for the
// registration token fails, so the app runs as on a device without push.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() = Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}

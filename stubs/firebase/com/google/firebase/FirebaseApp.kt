// Stands for Firebase's app object (com.google.firebase:firebase-common), which isn't served here.
// This plain stand-in holds the application context of the one default app.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(private val context: Context) {
    fun getApplicationContext(): Context = context

    fun getName(): String = DEFAULT_APP_NAME

    companion object {
        const val DEFAULT_APP_NAME = "[DEFAULT]"

        @Volatile
        private var defaultApp: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp = synchronized(this) {
            // Never null here; Firebase returns null when the app's resources hold no Firebase
            // options.
            defaultApp ?: FirebaseApp(context.applicationContext ?: context).also { defaultApp = it }
        }

        /**
         * @throws IllegalStateException before initializeApp, as Firebase does
         */
        @JvmStatic
        fun getInstance(): FirebaseApp =
            defaultApp ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process.")
    }
}

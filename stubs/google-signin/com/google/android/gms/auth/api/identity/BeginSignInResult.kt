// Stands for One Tap sign-in's result (play-services-auth): the intent that shows the chooser.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent

class BeginSignInResult(val pendingIntent: PendingIntent)

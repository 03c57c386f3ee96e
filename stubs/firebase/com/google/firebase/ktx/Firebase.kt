// Stands for Firebase's KTX entry object com.google.firebase.ktx.Firebase (see ../FirebaseApp.kt).
package com.google.firebase.ktx

object Firebase

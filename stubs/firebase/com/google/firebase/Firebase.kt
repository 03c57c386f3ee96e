// Stands for Firebase's entry object com.google.firebase.Firebase (see FirebaseApp.kt).
package com.google.firebase

object Firebase

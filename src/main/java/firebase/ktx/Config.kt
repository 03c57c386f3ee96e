package firebase.ktx

import com.google.firebase.FirebaseApp

/**
 * Scope of FirebaseApp.configure { }: the app being configured.
 */
class Config(val app: FirebaseApp)

/*
 * Adds Firebase extensions that return FirebaseAuth, either for the default app or for a given
 * FirebaseApp.
 */
package sdk.ext

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

// 获取默认实例
fun Firebase.defaultInstance(): FirebaseAuth {
    return FirebaseAuth.getInstance()
}

// 获取指定 app 对应的实例
fun Firebase.instanceFor(app: FirebaseApp): FirebaseAuth {
    return FirebaseAuth.getInstance(app)
}

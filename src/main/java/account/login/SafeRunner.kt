/*
 * Small shared helpers. One runs a block and turns any Throwable into null. One bridges
 * AccountManager listener callbacks into a flow bound to a ViewModel's scope. One builds a Gson
 * JsonObject from key/value pairs.
 */
package account.login

import account.UserBean
import account.listener.AccountListener
import account.source.LoginFrom
import account.source.LogoutFrom
import account2.AccountManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn

/**
 * Catches Throwable rather than only Exception, so errors such as OutOfMemoryError also yield
 * null.
 */
inline fun <T> runOrNull(block: () -> T) = try {
    block()
} catch (_: Throwable) {
    null
}

/**
 * Reports login state changes as (isLoggedIn, isInitial) while the owner's scope is active;
 * with [reverse] the current state is reported right away.
 */
inline fun ViewModel.observeLoginState(reverse: Boolean = false, crossinline onChanged: (Boolean, Boolean) -> Unit) {
    // The flow never emits. It only keeps the listener registered until viewModelScope is
    // cancelled, when awaitClose removes it.
    callbackFlow<Unit> {
        val listen = object : AccountListener {
            override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
                onChanged(true, false)
            }

            override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) {
                onChanged(false, false)
            }
        }
        AccountManager.addListener(listen)
        awaitClose {
            AccountManager.removeListener(listen)
        }
    }.launchIn(viewModelScope)
    // The initial report comes from AccountManager.checkLogin() with isInitial set to true, rather
    // than from a listener event.
    if (reverse) {
        onChanged.invoke(AccountManager.checkLogin(), true)
    }
}

@Suppress("FUNCTION_NAME")
inline fun <T> buildJsonObject(vararg pairs: Pair<String, T>): JsonObject {
    return JsonObject().apply {
        for ((key, value) in pairs) {
            // Values of any other type, including null, are skipped without error, so their keys
            // are absent from the result.
            when (value) {
                is String -> addProperty(key, value)
                is Number -> addProperty(key, value)
                is Char -> addProperty(key, value)
                is Boolean -> addProperty(key, value)
                is JsonElement -> add(key, value)
            }
        }
    }
}

/*
 * Wraps the user account endpoints of a backend: profile info, several login flows, SMS code
 * sending, logout, account cancellation and token renewal. Each call joins a path to one of the
 * two prefixes, sends the request through the injected NetDepend's apiClient and parses the raw
 * string with Gson into a BaseResp of the expected payload type. Most calls check connectivity
 * first, launch on the fast main dispatcher, run the request inside withContext on the background
 * dispatcher and then invoke the callback back on the launching dispatcher. loginWithAuthToken and
 * renewToken instead run on the caller's thread and return their result directly.
 */
package com.pelneren.moss.account

import account.TokenBean
import account.UserBean
import account.UserInfoResp
import android.util.Log
import api.raw.NetDepend
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.util.ResourceUtils
import errors.ErrorType
import app.event.Event
import app.executor2.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import account2.AccountManager
import network.response.BaseResp
import network.response.StatusInfo
import network.response.isSuccessWithData
import app.util.getGson
import app.util.jsonObjectOf

object AccountApi {

    private const val TAG = "AccountMgr"
    private const val MODULE_PREFIX = "/v1/api/user"
    private const val ACCOUNT_PREFIX = "/v1/api/user/account"

    /**
     * Set by setDependValue. While it is null, every request block is skipped by the safe call,
     * and the method falls through to its null, false or fallback-code result without sending
     * anything.
     */
    private var depend: NetDepend? = null

    // Falls back to a shared dispatcher when no dependency has been injected
    private val dispatcher: CoroutineDispatcher by lazy { depend?.scope ?: Dispatchers.Default }

    /**
     * Delivers the parsed profile to the callback. When offline it shows a toast and calls back
     * with null at once, without launching a coroutine.
     */
    fun fetchUserInfo(callback: (UserInfoResp?) -> Unit) {
        if (!ResourceUtils.isNetworkConnected()) {
            ResourceUtils.showNetworkErrorToast(R.string.network_unavailable)
            callback(null)
            return
        }
        CoroutineScope(AppDispatchers.instance.fastMain).launch {
            val resp = withContext(dispatcher) {
                try {
                    depend?.apiClient?.run {
                        // With no transformed user yet, userID is still sent, as an empty string.
                        val userId = AccountManager.userTransform.value?.userId
                        val params = mapOf("userID" to (userId ?: "") )
                        val string = getRaw("$MODULE_PREFIX/info", params, mapOf())
                        return@run gson.fromJson<BaseResp<UserInfoResp>>(
                            string,
                            object : TypeToken<BaseResp<UserInfoResp>>() {}.type
                        )
                    }
                } catch (e: Exception) {
                  return@withContext null
                }
            }
            // The callback receives the payload only when the response succeeds with one; on a
            // failed request, a parse error, a missing dependency or an error status it is invoked
            // with null, as on the offline path.
            if (resp.isSuccessWithData()) {
                callback(resp?.payload)
                return@launch
            }
            callback(null)
        }
    }

    /**
     * The dispatcher is resolved lazily on the first request and then cached. A dependency set
     * after that point still supplies apiClient, but its scope is never used as the dispatcher, so
     * this should run before any request.
     */
    fun setDependValue(depend: NetDepend) {
        this.depend = depend
    }

    /**
     * Blocking call with no connectivity check, so it should not run on the main thread. Any
     * exception from the request or from parsing yields null, and so does a missing dependency.
     */
    fun loginWithAuthToken(loginType: Int, authToken: String): BaseResp<UserBean>? {
        try {
            val url = "$MODULE_PREFIX/login"
            return depend?.apiClient?.run {
                val headers = mapOf<String, String>()
                val body = jsonObjectOf("loginType" to loginType, "authToken" to authToken)
                val string = postJsonRaw(url, headers, body, mapOf())
                return@run gson.fromJson<BaseResp<UserBean>>(
                    string,
                    object : TypeToken<BaseResp<UserBean>>() {}.type
                )
            }
        } catch (e: Exception) {
          return null
        }
    }

    fun loginAnonymous(callback: (BaseResp<UserBean>?) -> Unit) {
        if (!ResourceUtils.isNetworkConnected()) {
            // Offline returns a synthetic response with status code -2 and a localized message
            // instead of null, so the caller can tell "no network" apart from a failed request
            // (null).
            callback(BaseResp(
                StatusInfo(
                    -2,
                    ResourceUtils.errorMessageFor(R.string.network_unavailable)
                )
            ))
            return
        }
        CoroutineScope(AppDispatchers.instance.fastMain).launch {
            val resp = withContext(dispatcher) {
                try {
                    val url = "$MODULE_PREFIX/login/phone"
                    return@withContext depend?.apiClient?.run {
                        val headers = mapOf<String, String>()
                        // loginType goes out as the JSON string "3", while loginWithAuthToken
                        // sends it as a number.
                        val body = jsonObjectOf("loginType" to "3")
                        val string = postJsonRaw(url, headers, body, mapOf())
                        return@run gson.fromJson<BaseResp<UserBean>>(
                            string,
                            object : TypeToken<BaseResp<UserBean>>() {}.type
                        )
                    }
                } catch (e: Exception) {
                  return@withContext null
                }
            }
            // The raw response is passed through unchecked, so a non-success status reaches the
            // callback as a non-null BaseResp. Null means the request threw or no dependency was
            // set.
            callback(resp)
        }
    }

    fun loginByOneKey(token: String, callback: (BaseResp<UserBean>?) -> Unit) {
        if (!ResourceUtils.isNetworkConnected()) {
            callback(BaseResp(
                StatusInfo(
                    -2,
                    ResourceUtils.errorMessageFor(R.string.network_unavailable)
                )
            ))
            return
        }
        CoroutineScope(AppDispatchers.instance.fastMain).launch {
            val resp = withContext(dispatcher) {
                try {
                    val url = "$MODULE_PREFIX/login/phone"
                    return@withContext depend?.apiClient?.run {
                        val headers = mapOf<String, String>()
                        // Same endpoint as anonymous and SMS login; only loginType "1" and the
                        // oneClickToken field set this flow apart.
                        val body = jsonObjectOf("oneClickToken" to token, "loginType" to "1")
                        val string = postJsonRaw(url, headers, body, mapOf())
                        return@run gson.fromJson<BaseResp<UserBean>>(
                            string,
                            object : TypeToken<BaseResp<UserBean>>() {}.type
                        )
                    }
                } catch (e: Exception) {
                  return@withContext null
                }
            }

            callback(resp)
        }
    }

    /**
     * Unlike the other login flows, the offline path here shows a toast and calls back with null
     * rather than a -2 response.
     */
    fun loginBySmsCode(
        phone: String? = null,
        inviteCode: String? = null,
        code: String,
        regionCode: String = "+86",
        callback: (BaseResp<UserBean>?) -> Unit
    ) {
        if (!ResourceUtils.isNetworkConnected()) {
            ResourceUtils.showNetworkErrorToast(R.string.network_unavailable)
            callback(null)
            return
        }
        CoroutineScope(AppDispatchers.instance.fastMain).launch {
            val resp = withContext(dispatcher) {
                try {
                    val url = "$MODULE_PREFIX/login/phone"
                    return@withContext depend?.apiClient?.run {
                        val headers = mapOf<String, String>()
                        // Optional fields are added only when non-empty. For example, code "1234"
                        // with phone "" and inviteCode null sends
                        // {"code":"1234","countryCode":"+86"}. countryCode is always sent,
                        // defaulting to "+86".
                        val body = jsonObjectOf(
                            "code" to code
                        )
                        phone?.takeIf { it.isNotEmpty() }?.let {
                            body.addProperty("phone", it)
                        }
                        inviteCode?.takeIf { it.isNotEmpty() }?.let {
                            body.addProperty("inviteCode", it)
                        }
                        body.addProperty("countryCode", regionCode)

                        val string = postJsonRaw(url, headers, body, mapOf())
                        return@run gson.fromJson<BaseResp<UserBean>>(
                            string,
                            object : TypeToken<BaseResp<UserBean>>() {}.type
                        )
                    }
                } catch (e: Exception) {
                    // Among these login flows, only this one logs the stack trace through the
                    // dependency before returning null.
                    depend?.log(Log.ERROR, TAG, Log.getStackTraceString(e))
                  return@withContext null
                }
            }
            callback(resp)
        }
    }

    /**
     * Cancels the account and calls back (success, code). Success means the server returned status
     * code 0. Offline reports ErrorType.NETWORK_UNAVAILABLE's code instead of a server code.
     */
    fun logoff(callback: (Boolean, Int?) -> Unit) {
        if (!ResourceUtils.isNetworkConnected()) {
            ResourceUtils.showNetworkErrorToast(R.string.network_unavailable)
            callback(false, ErrorType.NETWORK_UNAVAILABLE.code)
            return
        }
        CoroutineScope(AppDispatchers.instance.fastMain).launch {
            // 9527 is reported when the request fails or returns no code
            val code = withContext(dispatcher) {
                try {
                    val url = "$ACCOUNT_PREFIX/cancel"
                    return@withContext depend?.apiClient?.run {
                        val headers = mapOf<String, String>()
                        val body = mapOf<String, String>()
                        // Sent as a DELETE with no request body and no query parameters.
                        val string = deleteJsonRaw(url, headers, mapOf())
                        val response = gson.fromJson<BaseResp<String>>(
                            string,
                            object : TypeToken<BaseResp<String>>() {}.type
                        )
                        // For example, status 0 gives callback(true, 0), status 1001 gives (false,
                        // 1001), and a response without a code gives (false, 9527).
                        return@run response?.info?.codeOrNull ?: 9527
                    } ?: 9527
                } catch (e: Exception) {
                  return@withContext 9527
                }
            }
            callback(code == 0, code)
        }
    }

    /**
     * Reports only a boolean, so the caller cannot see the server's code. Offline, a missing
     * dependency, an exception or any status other than 0 all become false.
     */
    fun logout(callback: (Boolean) -> Unit) {
        if (!ResourceUtils.isNetworkConnected()) {
            ResourceUtils.showNetworkErrorToast(R.string.network_unavailable)
            callback(false)
            return
        }
        CoroutineScope(AppDispatchers.instance.fastMain).launch {
            val result = withContext(dispatcher) {
                try {
                    val url = "$MODULE_PREFIX/logout"
                    return@withContext depend?.apiClient?.run {
                        val headers = mapOf<String, String>()
                        val body = JsonObject()
                        val string = postJsonRaw(url, headers, body, mapOf())
                        val response = gson.fromJson<BaseResp<String>>(
                            string,
                            object : TypeToken<BaseResp<String>>() {}.type
                        )
                        // A response whose info or code is null compares unequal to 0, so it
                        // counts as a failure.
                        return@run response?.info?.codeOrNull == 0
                    } ?: false
                } catch (e: Exception) {
                  return@withContext false
                }
            }
            callback(result)
        }
    }

    /**
     * Unlike most calls here, there is no connectivity check, so an offline attempt goes through
     * the request path and usually ends in the catch with a null response.
     */
    fun smsSend(
        phone: String? = null,
        unionId: String? = null,
        inviteCode: String? = null,
        regionCode: String = "+86",
        callback: (Boolean, String?, Int?) -> Unit
    ) {
        CoroutineScope(AppDispatchers.instance.fastMain).launch {
            val resp = withContext(dispatcher) {
                try {
                    depend?.apiClient?.run {
                        val url = "$MODULE_PREFIX/login/sms/send"
                        val headers = mapOf<String, String>()
                        val body = JsonObject()
                        phone?.takeIf { it.isNotEmpty() }?.let {
                            body.addProperty("phone", it)
                        }
                        inviteCode?.takeIf { it.isNotEmpty() }?.let {
                            body.addProperty("inviteCode", it)
                        }
                        // The server field is named unionID, while the parameter is unionId. Like
                        // phone and inviteCode, it is omitted when empty.
                        unionId?.takeIf { it.isNotEmpty() }?.let {
                            body.addProperty("unionID", it)
                        }
                        body.addProperty("countryCode", regionCode)
                        val string = postJsonRaw(url, headers, body, mapOf())
                        return@run gson.fromJson<BaseResp<String>>(
                            string,
                            object : TypeToken<BaseResp<String>>() {}.type
                        )
                    }
                } catch (e: Exception) {
                  return@withContext null
                }
            }
            // For example, status 0 gives (true, null, 0). A server error gives (false, its
            // message, its code). A null response or missing code gives (false, null or the
            // message, -1).
            val code = resp?.info?.codeOrNull
            if (code == 0) {
                callback(true, null, 0)
            } else {
                callback(false, resp?.info?.messageOrNull, code ?: -1)
            }
        }
    }

    /**
     * @param token 当前token
     */
    fun renewToken(token: String): TokenBean? {
        // Offline shows a toast and returns null before any request. Note that this may run off
        // the main thread, since the call is synchronous.
        if (!ResourceUtils.isNetworkConnected()) {
            ResourceUtils.showNetworkErrorToast(R.string.network_unavailable)
            return null
        }
        try {
            // The current token goes in the query parameters, and the JSON body is empty.
            var response = depend?.apiClient?.run {
                val url = "$MODULE_PREFIX/renewal"
                val headers = mapOf<String, String>()
                val params = mapOf("token" to token)
                val body = JsonObject()
                val string = postJsonRaw(url, headers, body, params)
                return@run gson.fromJson<BaseResp<TokenBean>>(
                    string,
                    object : TypeToken<BaseResp<TokenBean>>() {}.type
                )
            }
            // A missing payload or an empty token records an rd_login_expired event carrying the
            // whole response as JSON. The payload is still returned, so the caller must check the
            // token itself.
            if (response?.payload == null || response?.payload?.token.isNullOrEmpty()) {
                Event("rd_login_expired")
                    .putString("message", gson.toJson(response))
                    .trackWithoutPage()
            }
            return response?.payload
        } catch (e: Exception) {
          return null
        }
    }

}

/** The dispatchers, as [AppDispatchers.instance] reads them. */
private val AppDispatchers.instance: AppDispatchers get() = this

/** The shared Gson. */
private val gson get() = getGson()

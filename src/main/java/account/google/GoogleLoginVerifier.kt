/*
 * Signs a user in with Google and then with the app's server, and reports the outcome to the host
 * activity of a LoginVerifyFragment. setUpSignIn registers two result launchers and starts a One
 * Tap request. When One Tap cannot start, fails or yields no ID token, the flow falls back to the
 * classic Google sign-in intent held in resultLauncher. A Google ID token is exchanged through
 * Firebase Auth for a Firebase ID token, which is sent to AccountApi. Outcomes are written as a
 * LoginVerifyResult extra under LOGIN_VERIFY_RESULT with RESULT_OK, so success is read from the
 * extra, not from the result code.
 */
package account.google

import account2.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.executor2.AppDispatchers
import app.paging.LoadingState
import app.paging.TextState
import app.util.addActivityResumeListener
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.pelneren.moss.account.AccountApi
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ResponseErrorHandler
import com.pelneren.moss.common.util.finishHostActivity
import errors.LoginError
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import account.verify.LoginVerifyFragment
import account.verify.LoginVerifyRouter
import account.source.LoginFrom
import account.login.LoginType
import account.login.LoginVerifyParams as LoginVerifyInput
import account.login.LoginVerifyResult
import network.response.isSuccessWithData
import network.response.requireData
import res.R
import app.sequence.Service as ServiceImpl

/**
 * Registered as the LoginVerifyRouter implementation through the ServiceImpl annotation. The
 * resultLauncher and auth fields are set only by setUpSignIn, so it has to run before anything
 * else here uses them.
 */
@ServiceImpl(LoginVerifyRouter::class)
class GoogleLoginVerifier : LoginVerifyRouter {
    /**
     * Null until setUpSignIn registers it. The One Tap fallbacks call it with the safe-call
     * operator, so a launch before registration does nothing.
     */
    private var resultLauncher: ActivityResultLauncher<LoginVerifyInput>? = null
    /**
     * Assigned in setUpSignIn and read by exchangeGoogleTokenForFirebase; reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var auth: FirebaseAuth
    val logTag = "AccountMgr"

    /**
     * Wraps the classic GoogleSignIn flow. createIntent asks for an ID token for the server client
     * ID plus the email. parseResult turns the returned intent into a GoogleLoginVerifyResult,
     * which has a null account and a set error whenever an ApiException is thrown.
     */
    private val signInContract = object : ActivityResultContract<LoginVerifyInput, GoogleLoginVerifyResult>() {
        override fun createIntent(context: Context, input: LoginVerifyInput): Intent {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(ResourceUtils.getString(R.string.server_client_id))
                .requestEmail()
                .build()

            return GoogleSignIn.getClient(context, gso).signInIntent
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): GoogleLoginVerifyResult {
            try {
                Logger.logInfo(logTag) {
                    "login success"
                }

                val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
                // getResult rethrows a failed sign-in as ApiException, which sends control to the
                // catch below.
                val account = task.getResult(ApiException::class.java)

                Logger.logInfo(logTag) {
                    "login google success\naccount.displayName:${account.displayName}\n+account.id:${account.id}\n"
                }
                return GoogleLoginVerifyResult(true, account)
            } catch (e: ApiException) {
                // Network error and cancel get fixed messages, and any other status carries the
                // exception's localized message. Every branch sets an error, and the result
                // callback reads its status code and message.
                val errResult: GoogleLoginVerifyResult = when (e.statusCode) {
                    CommonStatusCodes.NETWORK_ERROR -> {
                        Log.d(logTag, "One-tap encountered a network error.")
                        GoogleLoginVerifyResult(false, null, LoginError(e.statusCode, "network error"))
                    }
                    CommonStatusCodes.CANCELED -> {
                        Log.d(logTag, "One-tap dialog was closed.")
                        GoogleLoginVerifyResult(false, null, LoginError(e.statusCode, "cancle"))
                    }
                    else -> {
                        Log.d(logTag, "Couldn't get credential from result. (${e.localizedMessage})")
                        GoogleLoginVerifyResult(false, null, LoginError(e.statusCode, "Couldn't get credential from result. (${e.localizedMessage})"))
                    }
                }

                return errResult
            }
        }
    }

    /**
     * Must be called while the fragment can still register for activity results, because
     * registerForActivityResult is only allowed before the fragment is started. It registers both
     * launchers and then starts One Tap.
     */
    override fun LoginVerifyFragment.setUpSignIn() {
        val oneTapClient = Identity.getSignInClient(requireActivity())
        auth = FirebaseAuth.getInstance()

        resultLauncher = registerForActivityResult(signInContract) { w ->
            val account = w?.account
            // A null account means failure. The status code falls back to -1 when there is no
            // error, and the message falls back to the generic login_failed string.
            if (account == null) {
                activity?.apply {
                    val intent = Intent().apply {
                        putExtra(
                            "LOGIN_VERIFY_RESULT", LoginVerifyResult(
                                false,
                                LoginType.GOOGLE,
                                null,
                                w?.error?.statusCode.orDefault(-1),
                                w?.error?.message ?: ResourceUtils.getString(R.string.login_failed)
                            ),
                        )
                    }
                    setResult(Activity.RESULT_OK, intent)
                }
                // Finishing the host activity delivers the result set above to its caller.
                finishHostActivity(this)
            } else {
                Logger.logInfo(logTag) {
                    "get google account success\naccount.displayName:${account.displayName}\n+account.id:${account.id}\n"
                }
                val idToken = account.idToken
                // A missing ID token is passed on as an empty string rather than stopping here. If
                // the exchange then produces no Firebase token, the login is reported as failed
                // with -1002.
                loginToServerByGoogleToken(this, idToken ?: "")
            }
        }

        val oneTapResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            try {
                // Throws ApiException when One Tap did not produce a credential; the catch below
                // turns that into a failure result.
                val credential = oneTapClient.getSignInCredentialFromIntent(result.data)
                val idToken = credential.googleIdToken

                if (idToken != null) {
                    Logger.logInfo(logTag) {
                        "one tap login success"
                    }

                    loginToServerByGoogleToken(this, idToken)
                } else {
                    Logger.logInfo(logTag) {
                        "one tap login failed"
                    }

                    // The credential carried no Google ID token, so the classic sign-in is tried
                    // instead with the fragment's params.
                    resultLauncher?.launch(params)
                }
            } catch (e: ApiException) {
                val w: GoogleLoginVerifyResult = when (e.statusCode) {
                    CommonStatusCodes.NETWORK_ERROR -> {
                        Log.d(logTag, "One-tap encountered a network error.")
                        GoogleLoginVerifyResult(false, null, LoginError(e.statusCode, "network error"))
                    }
                    CommonStatusCodes.CANCELED -> {
                        Log.d(logTag, "One-tap dialog was closed.")
                        GoogleLoginVerifyResult(false, null, LoginError(e.statusCode, "cancle"))
                    }
                    else -> {
                        Log.d(logTag, "Couldn't get credential from result. (${e.localizedMessage})")
                        GoogleLoginVerifyResult(false, null, LoginError(e.statusCode, "Couldn't get credential from result. (${e.localizedMessage})"))
                    }
                }

                // The !! on error below holds because every branch of the when above builds a
                // LoginError.
                activity?.apply {
                    val intent = Intent().apply {
                        putExtra(
                            "LOGIN_VERIFY_RESULT", LoginVerifyResult(
                                false,
                                LoginType.GOOGLE,
                                null,
                                w.error!!.statusCode,
                                w.error.message,
                            ),
                        )
                    }
                    setResult(Activity.RESULT_OK, intent)
                }

                finishHostActivity(this)
            }
        }

        // With setFilterByAuthorizedAccounts(true), One Tap offers only accounts already
        // authorized for this app. When there is none, beginSignIn fails, and its failure listener
        // falls back to classic sign-in.
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Your server's client ID, not your Android client ID.
                    .setServerClientId(ResourceUtils.getString(R.string.server_client_id))
                    .setFilterByAuthorizedAccounts(true)
                    .build()
            )
            .build()

        beginSignIn(this, oneTapClient, signInRequest, oneTapResultLauncher)
    }

    /**
     * Shows a loading dialog, then in the fragment's lifecycle scope exchanges the Google token
     * for a Firebase token, logs in to the server, records the outcome as the activity result and
     * finishes the host activity. The work is cancelled if the fragment's lifecycle is destroyed
     * first, and in that case no result is set.
     */
    private fun loginToServerByGoogleToken(c: LoginVerifyFragment, token: String) {
        with(c) { showLoadingDialog(LoadingState()) }
        c.lifecycleScope.launch {
            Logger.logInfo(logTag) {
                "start loginToServerByGoogleToken"
            }

            val firebaseTokenY = exchangeGoogleTokenForFirebase(c, token)
            // Suspends until the exchange completes its deferred. An empty string means a Firebase
            // step failed.
            val firebaseToken = firebaseTokenY.await()

            if (firebaseToken.isNotEmpty()) {
                // The server call runs on the IO dispatcher; the coroutine then resumes on the
                // lifecycle scope's main dispatcher to touch the activity.
                val r = withContext(AppDispatchers.io) {
                    AccountApi.loginWithAuthToken(
                        LoginType.GOOGLE.value,
                        firebaseToken
                    )
                }

                if (r.isSuccessWithData) {
                    // The account is stored through AccountManager before the success result is
                    // set.
                    AccountManager.login(r.requireData, LoginFrom.Google)

                    c.activity?.apply {
                        val intent = Intent().apply {
                            putExtra(
                                "LOGIN_VERIFY_RESULT", LoginVerifyResult(true, LoginType.GOOGLE, r.requireData),
                            )
                        }
                        setResult(Activity.RESULT_OK, intent)
                    }
                } else {
                    // The response is handed to ResponseErrorHandler from an activity-resume
                    // listener instead of right away. The failure result keeps the server's
                    // payload and message, with code -1002.
                    addActivityResumeListener {
                        r?.let { ResponseErrorHandler.handle(it) }
                        true
                    }

                    c.activity?.apply {
                        val intent = Intent().apply {
                            putExtra(
                                "LOGIN_VERIFY_RESULT", LoginVerifyResult(
                                    false,
                                    LoginType.GOOGLE,
                                    r?.payload,
                                    -1002,
                                    r?.message
                                ),
                            )
                        }
                        setResult(Activity.RESULT_OK, intent)
                    }
                }
            } else {
                // No Firebase token was obtained. This uses the same -1002 code as a server
                // failure, but with the generic login_failed message.
                c.activity?.apply {
                    val intent = Intent().apply {
                        putExtra(
                            "LOGIN_VERIFY_RESULT", LoginVerifyResult(
                                false,
                                LoginType.GOOGLE,
                                null,
                                -1002,
                                ResourceUtils.getString(R.string.login_failed)
                            ),
                        )
                    }
                    setResult(Activity.RESULT_OK, intent)
                }
            }

            // Reached after every branch above, so the page state returns to TextState and the
            // host activity finishes whether login succeeded or not.
            c.viewModel.pageState.value = TextState()
            finishHostActivity(c)
        }
    }

    /**
     * The success and failure listeners are bound to the activity, so they are removed if it stops
     * first. On success the One Tap UI is launched, with a fallback to classic sign-in if that
     * launch throws. On failure classic sign-in is tried directly. On cancel a failure result with
     * -1 and an empty message is set and the host activity finishes.
     */
    private fun beginSignIn(c: LoginVerifyFragment, oneTapClient: SignInClient, signInRequest: BeginSignInRequest, oneTapResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(c.requireActivity()) { result ->
                try {
                    val intentSenderRequest = IntentSenderRequest.Builder(
                        result.pendingIntent.intentSender
                    ).build()

                    oneTapResultLauncher.launch(intentSenderRequest)
                } catch (e: Throwable) {
                    Logger.logError(logTag) {
                        "Couldn't start One Tap UI: " + e.localizedMessage
                    }

                    resultLauncher?.launch(c.params)
                }
            }
            .addOnFailureListener {
                try {
                    resultLauncher?.launch(c.params)
                } catch (e: Exception) {
                    // Classic sign-in also could not be launched, so a failure result with -1 and
                    // an empty message is set.
                    c.activity?.apply {
                        val intent = Intent().apply {
                            putExtra(
                                "LOGIN_VERIFY_RESULT", LoginVerifyResult(
                                    false,
                                    LoginType.GOOGLE,
                                    null,
                                    -1,
                                    ""
                                ),
                            )
                        }
                        setResult(Activity.RESULT_OK, intent)
                    }
                }
            }
            .addOnCanceledListener {
                c.activity?.apply {
                    val intent = Intent().apply {
                        putExtra(
                            "LOGIN_VERIFY_RESULT", LoginVerifyResult(
                                false,
                                LoginType.GOOGLE,
                                null,
                                -1,
                                ""
                            ),
                        )
                    }
                    setResult(Activity.RESULT_OK, intent)
                }

                finishHostActivity(c)
            }
    }

    /**
     * Returns at once with a CompletableDeferred that the Firebase listeners complete later. It
     * completes with the Firebase ID token on success. It completes with an empty string if
     * building the credential throws, if Firebase sign-in fails, if there is no user, or if the
     * token request fails.
     */
    private suspend fun exchangeGoogleTokenForFirebase(c: LoginVerifyFragment, googleToken: String): Deferred<String> {
        Logger.logInfo(logTag) {
            "getFirebaseTokeByGoogleToken"
        }

        val firebaseTokeY = CompletableDeferred<String>()
        val credential = try {
            // Builds the Firebase credential from the Google ID token alone; the access token
            // argument is null.
            GoogleAuthProvider.getCredential(googleToken, null)
        } catch (e: IllegalArgumentException) {
            Logger.logInfo(logTag) {
                "firebase credential failed"
            }
            firebaseTokeY.complete("")
            return firebaseTokeY
        }
        credential.provider

        auth.signInWithCredential(credential)
            .addOnCompleteListener(c.requireActivity()) { task ->
                if (task.isSuccessful) {
                    Logger.logInfo(logTag) {
                        "firebase sign in success:$task"
                    }
                    // getIdToken(true) forces a refresh, so the token sent to the server is newly
                    // issued rather than cached.
                    val firebaseTokenTask = task.result.user?.getIdToken(true)
                    firebaseTokenTask?.addOnCompleteListener { tokenTask ->
                        if (tokenTask.isSuccessful) {
                            Logger.logInfo(logTag) {
                                "firebase token success"
                            }
                            firebaseTokeY.complete(tokenTask.result.token ?: "")
                        } else {
                            Logger.logInfo(logTag) {
                                "firebase token failed"
                            }
                            firebaseTokeY.complete("")
                        }
                    } ?: kotlin.run {
                        // With no signed-in user there is no token task. Completing with an empty
                        // string lets the awaiting coroutine resume.
                        firebaseTokeY.complete("")
                    }
                } else {
                    Logger.logInfo(logTag) {
                        "firebase sign in failed"
                    }
                    firebaseTokeY.complete("")
                }
            }

        return firebaseTokeY
    }
}

/** This value, or [default] when it is null. */
private fun Int?.orDefault(default: Int): Int = this ?: default

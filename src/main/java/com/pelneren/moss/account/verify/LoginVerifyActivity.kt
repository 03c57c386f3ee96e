/*
 * Hosts LoginVerifyFragment in a container activity and provides an ActivityResultContract for it,
 * so a caller launches it with a LoginVerifyInput and receives a LoginVerifyResult. The contract
 * stores the input in the intent under PARAMS_KEY. The activity hands the whole extras bundle to
 * the fragment as its arguments, and the result is read back from RESULT_KEY.
 */
package com.pelneren.moss.account.verify

import account.verify.LoginVerifyFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pelneren.moss.common.ui.activity.ContainerActivity
import app.extras.TypedKey
import app.extras.getBundleValue
import app.extras.putExtra
import account.login.LoginType
import account.login.LoginVerifyParams as LoginVerifyInput
import account.login.LoginVerifyResult

class LoginVerifyActivity : ContainerActivity<LoginVerifyFragment>() {
    companion object {
        const val PARAMS_KEY: String = "LOGIN_VERIFY_PARAMS"
        const val RESULT_KEY: String = "LOGIN_VERIFY_RESULT"

        fun createContract(): ActivityResultContract<LoginVerifyInput, LoginVerifyResult> = LoginVerifyContract()

        class LoginVerifyContract : ActivityResultContract<LoginVerifyInput, LoginVerifyResult>() {
            override fun createIntent(
                context: Context,
                input: LoginVerifyInput
            ): Intent =
                Intent(context, LoginVerifyActivity::class.java)
                    .apply {
                        putExtra(
                            TypedKey(PARAMS_KEY, LoginVerifyInput::class.java),
                            input
                        )
                    }

            // On RESULT_OK the result extra must be present, because a missing intent or extra
            // throws via !!. Any other code, including a cancel, maps to an unverified result with
            // LoginType.DEFAULT.
            override fun parseResult(resultCode: Int, intent: Intent?): LoginVerifyResult =
                if (resultCode == Activity.RESULT_OK) {
                    (intent?.extras?.getBundleValue(TypedKey(RESULT_KEY, LoginVerifyResult::class.java)))!!
                } else {
                    LoginVerifyResult(false, LoginType.DEFAULT)
                }
        }
    }

    override fun createFragment(): LoginVerifyFragment =
        LoginVerifyFragment().apply {
            // Passing all extras lets the fragment read the input stored under PARAMS_KEY.
            arguments = intent.extras
        }
}

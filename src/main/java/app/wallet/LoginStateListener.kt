/*
 * Keeps WalletRepository in step with account events: login calls its onUserLogin, and logout
 * clears products, subscription and equity state.
 */
package app.wallet

import account.UserBean
import app.payment.model.UserEquityData
import app.payment.model.UserSubscriptionResp
import account.listener.AccountListener
import account.source.LoginFrom
import account.source.LogoutFrom

class LoginStateListener : AccountListener {

	override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
		WalletRepository.onUserLogin()
	}

	override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) {
		WalletRepository.run {
			creditProducts = emptyList()
			userSubInfoLiveData.postValue(UserSubscriptionResp())

			// One object is both stored and posted, so field readers and LiveData observers agree.
			userEquityData = UserEquityData(_fetchedServer = false)
			userEquityLiveData.postValue(userEquityData)
		}
	}
}

/*
 * Always refreshes equity and wallet, and refreshes subscription info only when the flag is
 * disabled.
 */
package app.wallet

import app.subscribe.ToggleFlag

class RefreshUserSubInfoHandler(private val flag: ToggleFlag) {

	fun handle() {
		if (!flag.enabled) {
			WalletRepository.refreshUserSubInfo()
		}
		WalletRepository.refreshUserEquity()
		WalletRepository.refreshWallet()
	}
}

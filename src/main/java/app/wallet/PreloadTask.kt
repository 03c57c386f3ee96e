/*
 * Suspending preload that loads wallet info, then refreshes subscription and equity, in that
 * order.
 */
package app.wallet

class PreloadTask {

	suspend fun run() {
		WalletRepository.loadWalletInfo()

		// 获取用户订阅
		WalletRepository.refreshUserSubInfo()
		WalletRepository.refreshUserEquity()
	}

}

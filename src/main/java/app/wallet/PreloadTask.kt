package app.wallet

class PreloadTask {

	/**
	 * Wallet info loads first, then subscription and equity are refreshed.
	 */
	suspend fun run() {
		WalletRepository.fetchBillingCredit()

		// 获取用户订阅
		WalletRepository.fetchSubscription()
		WalletRepository.fetchUserEquity()
	}

}

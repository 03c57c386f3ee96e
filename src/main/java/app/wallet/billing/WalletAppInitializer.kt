package app.wallet.billing

import android.app.Application
import app.sequence.Service
import app.init.AppInitHook

@Service(AppInitHook::class)
class WalletAppInitializer : AppInitHook {
    /**
     * Creates the billing client at app start so provider calls have one to use.
     */
    override fun init(application: Application) {
        GoogleBillingManager.initBillingClient(application)
        // The wallet's start: fetches the signed-in user's plan, equity and credits, and again on each sign-in.
        app.wallet.WalletRepository.init()
    }
}

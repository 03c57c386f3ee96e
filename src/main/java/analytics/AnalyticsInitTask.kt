package analytics

import android.app.Application
import app.init.AppInitHook
import app.sequence.ClaymoreServiceLoader
import privacy.PrivacyManager

/**
 * Start-up task of the analytics module: takes the sampling rate of the network performance
 * events from the app settings.
 */
class AnalyticsInitTask : AppInitHook {
    /**
     * Runs off the start-up thread, so events sent before it finishes use the sender's earlier
     * rate.
     */
    override fun isAsync(): Boolean = true

    override fun init(application: Application) {
        val rate = ClaymoreServiceLoader.loadFirstOrNull(PrivacyManager::class.java)?.appSetting?.networkPerfSampleRate
        // Without PrivacyManager or a configured rate, the sender keeps its current rate.
        if (rate != null) {
            EventSender.sampleRate = rate
        }
    }
}

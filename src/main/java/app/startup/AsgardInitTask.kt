/*
 * Installs the Asgard crash guard at startup with MMKV-backed storage, an exception listener that
 * logs to Logger, and a fixed timeout. Each consumer is a predicate on an exception's message that
 * returns true when the message contains its text. Three fixed framework messages are matched
 * first. Then one consumer is added per entry in the app settings' asgardWhiteList, and each of
 * these also tracks an rd_android_none_fatal event carrying the message.
 */
package app.startup

import android.app.Application
import app.crash.Asgard
import app.crash.AsgardConfig
import app.crash.ExceptionListener
import app.crash2.StorageConfig
import app.event.Event
import app.init.AppInitHook
import app.log.Logger
import app.sequence.ClaymoreServiceLoader
import com.tencent.mmkv.MMKV
import privacy.PrivacyManager

class AsgardInitTask : AppInitHook {
    override fun init(application: Application) {
        Asgard.init(AsgardInitConfig(application))
        // Matching is a plain substring test; a null exception or message makes the comparison
        // false rather than throwing.
        Asgard.addConsumer { e ->
            return@addConsumer e?.message?.contains("Activity client record must not be null to execute transaction item") == true
        }
        Asgard.addConsumer { e ->
            return@addConsumer e?.message?.contains("did not then call Service.startForeground") == true
        }
        Asgard.addConsumer { e ->
            return@addConsumer e?.message?.contains("void android.app.Activity.dispatchEnterAnimationComplete()' on a null object reference") == true
        }

        Asgard.setEnabled(true)
        ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
            .appSetting.asgardWhiteList.forEach {
            Asgard.addConsumer { e ->
                if (e?.message?.contains(it) == true) {
                    Event("rd_android_none_fatal")
                        .putString("message", e?.message)
                        .trackWithoutPage()
                    return@addConsumer true
                }
                return@addConsumer false
            }
        }
    }

    private class AsgardExceptionListener : ExceptionListener {
        override fun onLifecycleException(e: Throwable) {
            Logger.error("Asgard") { "onActivityLifecycleExceptionCaught: $e" }
        }

        override fun onSerialException(e: Throwable) {
            Logger.error("Asgard") { "onSerialExceptionsUncaught: $e" }
        }
    }

    private class AsgardStorage : StorageConfig {
        /**
         * One MMKV instance with the ID "Asgard" keeps Asgard's int values across launches.
         */
        val store: MMKV = MMKV.mmkvWithID("Asgard")

        override fun getInt(key: String, default: Int): Int = store.getInt(key, default)

        override fun putInt(key: String, value: Int) {
            store.encode(key, value)
        }

        override fun commit() {
        }
    }

    private class AsgardInitConfig(private val application: Application) : AsgardConfig {

        private val storage: StorageConfig = AsgardStorage()
        private val exceptionHandler: ExceptionListener =
            AsgardExceptionListener()

        override fun getStorage(): StorageConfig = storage
        override fun getExceptionListener(): ExceptionListener = exceptionHandler
        override fun getTimeout(): Long = 8000L

        override fun getApplication(): Application = application
    }
}

/*
 * Initializes MMKV synchronously under filesDir/mmkv, loading its native library through ReLinker.
 * If anything throws, it falls back to MMKV's default initialization, and in that case
 * AppStateChecker.onMmkvReady is never called.
 */
package app.startup

import android.app.Application
import app.init.AppInitHook
import app.util.AppStateChecker
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV

/**
 * mmkv 初始化
 *
 */
class MmkvInitTask : AppInitHook {

    override fun isAsync() = false

    override fun init(application: Application) {
        try {
            MMKV.initialize(application, application.filesDir.absolutePath + "/mmkv") { soName ->
                ReLinker.loadLibrary(application, soName)
            }
            AppStateChecker.onMmkvReady()
        } catch (e: Throwable) {
            MMKV.initialize(application)
        }
    }

}

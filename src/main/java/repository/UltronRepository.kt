/*
 * Keeps a JSON setting backed by one MMKV store. The copy saved under a fixed key is parsed when
 * the object is built. requestSetting fetches a fresh copy through ultron.config on that config's
 * executor, caches it, passes it to the callback and writes the raw text back to storage.
 * getSetting prefers the fetched copy over the stored one.
 */
package repository

import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject
import manager.SettingsManager as Ultron

class UltronRepository(mmapID: String, private val ultron: Ultron) {
    private val storage: MMKV = MMKV.mmkvWithID(mmapID)
    private var localSetting: JSONObject? = null
    private var cachedSetting: JSONObject? = null
    /**
     * Volatile because the flag is cleared on the executor thread and read from other threads.
     */
    @Volatile
    private var requesting = false

    init {
        val settingString = storage.decodeString(LOCAL_DATA_KEY_NAME)
        settingString?.let {
            // Stored text that is not valid JSON is only printed, and localSetting stays null.
            try {
                localSetting = JSONObject(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null until storage held valid JSON or a fetch has succeeded.
     */
    fun getSetting(): JSONObject? = cachedSetting ?: localSetting

    fun getUltron(): Ultron = ultron

    fun isRequesting(): Boolean = requesting

    fun requestSetting(onEnd:(JSONObject) -> Unit) {
        val dispatcher = ultron.config.getExecutor().asCoroutineDispatcher()
        // Set on the caller's thread before launching, so isRequesting already reads true when
        // this method returns.
        requesting = true
        CoroutineScope(dispatcher).launch {

            try {
                // If loading or parsing fails, cachedSetting keeps its previous value and the
                // error is only logged.
                val dataString = ultron.config.loadConfig()
                cachedSetting = JSONObject(dataString)
                // The callback runs before saveLocal, so an exception thrown by onEnd skips
                // persisting and is logged like a load error.
                onEnd(cachedSetting!!)
                saveLocal(dataString)

                ultron.config.log(3, ultron.config.getConfigKey(), "request setting end")
            }catch (e: Exception) {
                e.printStackTrace()
                ultron.config.log(3, ultron.config.getConfigKey(), "request setting error :$e")
            }finally {
                // Cleared in finally so the flag drops on success and on failure alike.
                requesting = false
            }

        }
    }

    fun setRequesting(value: Boolean) {
        requesting = value
    }

    fun saveLocal(settingString: String) {

        try {
            // Saves the raw string rather than the parsed object. Failures are logged at level 6
            // and not rethrown.
            storage.encode(LOCAL_DATA_KEY_NAME, settingString)
        }catch (e: Exception) {
            ultron.config.log(6, ultron.config.getConfigKey(), "save setting to local error: $e")
        }
    }

    companion object {
        const val LOCAL_DATA_KEY_NAME: String = "LOCAL_DATA_KEY"
    }
}

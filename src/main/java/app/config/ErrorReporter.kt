package app.config

import com.google.gson.Gson

/**
 * What app.record.RequestLogger needs: whether request records are switched off, the common
 * parameters it leaves out of logged urls, and the Gson it writes records with.
 */
interface ErrorReporter {
    fun isRecordDisabled(): Boolean

    /**
     * Parameters with these keys are left out of the urls the logger records.
     */
    fun getCommonParams(): Map<String, String>

    fun getGson(): Gson
}

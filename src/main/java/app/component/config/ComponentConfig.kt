package app.component.config

import android.content.Context

/**
 * What the log component needs from the app: a context, the size and count of its log files, and
 * where its own messages go.
 */
interface ComponentConfig {
    val context: Context
    val maxFileSize: Long
    val maxFiles: Int

    /**
     * priority takes the android.util.Log levels; ComponentManager passes Log.INFO.
     */
    fun log(priority: Int, tag: String, msg: String)
}

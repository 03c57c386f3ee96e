// Stands for Logan (com.dianping:logan), a native encrypted log-file writer that isn't served and
// can't run here. This replacement appends each line, with its time and type, to a plain daily
// file (yyyy-MM-dd) in the configured log directory.
package com.dianping.logan

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Logan {
    private var config: LoganConfig? = null
    private var debug = false

    @JvmStatic
    fun init(loganConfig: LoganConfig) {
        synchronized(this) {
            config = loganConfig
            File(loganConfig.path).mkdirs()
        }
    }

    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    /**
     * Appends one line of the given type to today's file; ignored before [init].
     */
    @JvmStatic
    fun w(log: String, type: Int) {
        synchronized(this) {
            // Before init this returns quietly; Logan itself throws a RuntimeException.
            val dir = config?.path ?: return
            val now = Date()
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
            File(dir, day).appendText("${now.time}\t$type\t$log\n")
            if (debug) println("Logan w: $type $log")
        }
    }

    /**
     * Lines are written at once, so there is nothing buffered to flush.
     */
    @JvmStatic
    fun f() {
    }
}

package com.pelneren.moss.common.util

import app.log.LogFlags
import app.log.Logger

/** Debug line of the common helpers (Logger.logDebug). */
fun Logger.d(tag: String, config: LogFlags = LogFlags(), msg: () -> String) = logDebug(tag, config, msg)

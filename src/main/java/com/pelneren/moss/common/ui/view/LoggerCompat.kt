package com.pelneren.moss.common.ui.view

import app.log.LogFlags
import app.log.Logger

/** Debug line of the kit's views (Logger.logDebug). */
fun Logger.log(tag: String, config: LogFlags = LogFlags(), msg: () -> String) = logDebug(tag, config, msg)

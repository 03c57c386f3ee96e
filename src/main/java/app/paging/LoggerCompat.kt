package app.paging

import app.log.LogFlags
import app.log.Logger

// The paging view models log through app.log.Logger under these short names.

/** Debug line (Logger.logDebug). */
fun Logger.lt(tag: String, config: LogFlags = LogFlags(), msg: () -> String) = logDebug(tag, config, msg)

/** Error line (Logger.logError). */
fun Logger.qt(tag: String, config: LogFlags = LogFlags(), msg: () -> String) = logError(tag, config, msg)

/** The watchdog's look at a resumed page: it reports the page's frame rate (Watchdog.reportFps). */
fun app.watchdog.Watchdog.checkHost(host: app.fps.FpsHost) = reportFps(host)

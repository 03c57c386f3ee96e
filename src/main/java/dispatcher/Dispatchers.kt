package dispatcher

import app.executor2.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher for blocking work (network, files): [AppDispatchers.io]. */
fun ioDispatcher(): CoroutineDispatcher = AppDispatchers.io

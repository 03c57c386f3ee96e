package ui.debug

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Shared Gson instance for debug output.
 */
val prettyGson: Gson by lazy {
    // Created on first use and then shared by every debug dialog.
    GsonBuilder()
        .disableHtmlEscaping()
        .serializeNulls()
        .setPrettyPrinting()
        .create()
}

package app.util

import com.google.gson.Gson

/**
 * The app's shared Gson (see getGson()).
 */
val gson: Gson
    get() = getGson()

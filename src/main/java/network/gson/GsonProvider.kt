/*
 * Provides one lazily built, shared Gson that reads untyped JSON numbers as Long or Double.
 */
package network.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

object GsonProvider {

    private val gson = lazy(::createGson)

    /**
     * Each call builds a new instance; getGson always reuses the first one.
     */
    fun createGson(): Gson {
        return GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()
    }

    fun getGson(): Gson {
        return gson.value
    }

}

/*
 * Builds a Gson that reads JSON numbers bound to untyped targets as Long when integral, otherwise
 * Double; the shared instance serves as a lazy initializer.
 */
package app.logging2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

class GsonFactory : () -> Gson {

    companion object {

        val instance = GsonFactory()
    }

    override fun invoke(): Gson {
        return GsonBuilder()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .create()
    }
}

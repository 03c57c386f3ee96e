/*
 * Checks GsonProvider's shared Gson: each call returns the same instance, whole JSON numbers in
 * untyped maps come back as Long and others as Double, and an asset's extra is written back in the
 * form it was read, whether a string or an object.
 */
package network.gson

import app.media.GenerateAssetBean
import com.google.gson.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class GsonProviderTest {
    @Test
    fun wholeNumbersReadAsLongOthersAsDouble() {
        val gson = GsonProvider.getGson()
        assertSame(gson, GsonProvider.getGson())

        @Suppress("UNCHECKED_CAST")
        val map = gson.fromJson("""{"count":3,"ratio":1.5}""", Map::class.java) as Map<String, Any>
        // 3 has no fraction, so it comes back as 3L instead of the 3.0 a default Gson yields.
        assertEquals(3L, map["count"])
        assertEquals(1.5, map["ratio"])
    }

    @Test
    fun anAssetsExtraIsWrittenBackAsItWasRead() {
        val gson = GsonProvider.getGson()
        // Written, then read as strict JSON.
        fun extraWritten(json: String) = gson.getAdapter(JsonElement::class.java)
            .fromJson(gson.toJson(gson.fromJson(json, GenerateAssetBean::class.java))).asJsonObject.get("extra").toString()
        // A plain string, a numeric string and an object must each come back unchanged; "42" stays
        // a quoted string.
        for (extra in listOf("\"plain words\"", "\"42\"", """{"tag":"summer"}""")) {
            assertEquals(extra, extraWritten("""{"id":"1","extra":$extra}"""))
        }
        // An asset without one keeps its empty default, written as an empty string.
        assertEquals("\"\"", extraWritten("""{"id":"1"}"""))
    }
}

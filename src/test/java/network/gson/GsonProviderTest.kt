package network.gson

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class GsonProviderTest {
    @Test
    fun wholeNumbersReadAsLongOthersAsDouble() {
        val gson = GsonProvider.getGson()
        // Always the same shared instance.
        assertSame(gson, GsonProvider.getGson())

        @Suppress("UNCHECKED_CAST")
        val map = gson.fromJson("""{"count":3,"ratio":1.5}""", Map::class.java) as Map<String, Any>
        // 3 reads as Long 3L, not Double 3.0 as plain Gson reads numbers into an untyped map.
        assertEquals(3L, map["count"])
        assertEquals(1.5, map["ratio"])
    }
}

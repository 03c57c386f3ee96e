/*
 * Parses three JSON bodies with Gson into a BaseResp of a string list and checks how success, data
 * and message are read from the statusInfo envelope.
 */
package network.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BaseRespTest {
    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson builds a List<String>
     * for data.
     */
    private val type = object : TypeToken<BaseResp<List<String>>>() {}.type

    @Test
    fun readsTheServerEnvelope() {
        val ok: BaseResp<List<String>> = Gson().fromJson(
            """{"statusInfo":{"code":0,"message":""},"data":["a","b"]}""", type)
        assertTrue(ok.isSuccess)
        assertEquals(listOf("a", "b"), ok.data)
        // An empty message in statusInfo reads back as null.
        assertNull(ok.message)

        val failed: BaseResp<List<String>> = Gson().fromJson(
            """{"statusInfo":{"code":1001,"message":"token expired"}}""", type)
        assertFalse(failed.isSuccess)
        assertEquals("token expired", failed.message)

        val noStatus: BaseResp<List<String>> = Gson().fromJson("""{"data":[]}""", type)
        // Without statusInfo the response is not a success, even though data is present.
        assertFalse(noStatus.isSuccess)
    }
}

/*
 * Checks the JSON helpers of RawJsonApi against a fake whose raw calls return a fixed body.
 * RecordingApi records the path of each GET and POST and the body of each POST. The test reads
 * these back after getJson and postJsonBody have parsed the same answer into BaseResp.
 */
package api.raw

import com.google.gson.Gson
import com.google.gson.JsonObject
import network.response.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RawJsonApiTest {
    /** Answers every request with [body] and keeps what it was asked. */
    private class RecordingApi(private val body: String) : RawJsonApi {
        /**
         * Set by both getRaw and postJsonRaw; deleteJsonRaw records nothing.
         */
        var lastUrl: String? = null
        var lastBody: JsonObject? = null
        override fun getGson(): Gson = Gson()
        override fun getRaw(str: String, map: Map<String, Any>?, headers: Map<String, String>?): String? {
            lastUrl = str
            return body
        }
        override fun deleteJsonRaw(str: String, map: Map<String, Any>?, headers: Map<String, String>?): String? = body
        override fun postJsonRaw(str: String, map: Map<String, Any>?, jsonObject: JsonObject, headers: Map<String, String>?): String? {
            lastUrl = str
            lastBody = jsonObject
            return body
        }
    }

    @Test
    fun getAndPostParseTheServerAnswer() {
        // isSuccess is asserted for status code 0, and both calls parse this same body, so both
        // yield token t1.
        val api = RecordingApi("""{"statusInfo":{"code":0},"data":{"token":"t1"}}""")

        val got: BaseResp<Map<String, String>> = api.getJson("/v1/api/user/info", mapOf("userID" to "u1"))
        assertTrue(got.isSuccess)
        assertEquals("t1", got.data?.get("token"))
        // The path reaches getRaw unchanged; the userID map is not checked.
        assertEquals("/v1/api/user/info", api.lastUrl)

        val body = JsonObject().apply { addProperty("loginType", 3) }
        val posted: BaseResp<Map<String, String>> = api.postJsonBody("/v1/api/user/login", data = body)
        assertEquals("t1", posted.data?.get("token"))
        // The posted JsonObject reaches postJsonRaw with its loginType of 3 intact.
        assertEquals(3, api.lastBody?.get("loginType")?.asInt)
    }
}

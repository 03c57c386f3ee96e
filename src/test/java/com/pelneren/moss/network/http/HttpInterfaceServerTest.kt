/*
 * Calls HttpInterface through Retrofit against a MockServer and checks both the parsed payment
 * beans and the server's own state. Once signInAsGuest has stored a token, every request carries
 * it as a header. Calls return raw strings, and parse turns them into BaseResp of the wanted type,
 * including refused calls whose JSON arrives as the error body. Each test gets its own server,
 * which is stopped after the test.
 */
package com.pelneren.moss.network.http

import app.payment.model.CreditData
import app.payment.model.PayResp
import app.payment.model.PurchaseStatusResp
import app.payment.model.TransactionPage
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import network.gson.GsonProvider
import network.response.BaseResp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.MockServer
import server.ServerState

/** The app's HTTP interface and payment beans against the replacement server: buying credits, appealing a blocked video. */
class HttpInterfaceServerTest {
    private val server = MockServer(0).start()
    /**
     * Stays null until signInAsGuest sets it, and the interceptor adds the header only when it is
     * set, so the login call itself goes out without one.
     */
    private var token: String? = null
    private val api: HttpInterface = Retrofit.Builder()
        .baseUrl(server.baseUrl + "/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("token", it) } }.build())
        }.build())
        .addConverterFactory(object : Converter.Factory() {
            // Retrofit asks converter factories in the order they were added: this one takes only
            // String response types, and its null for any other type passes those on to the Gson
            // factory added after it.
            override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
                if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
        })
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
        .build().create(HttpInterface::class.java)

    /**
     * The reified T lets the TypeToken keep BaseResp<T> at runtime. When the body is null (a
     * non-2xx reply), the error body is parsed instead, so a refusal still yields isSuccess false
     * and its message.
     */
    private inline fun <reified T> parse(call: retrofit2.Call<String>): BaseResp<T> {
        val response = call.execute()
        return GsonProvider.getGson().fromJson(response.body() ?: response.errorBody()?.string(), object : TypeToken<BaseResp<T>>() {}.type)
    }

    /**
     * JsonElement values are added as nested JSON, and any other value is stored as its string, so
     * "loginType" to "3" gives {"loginType":"3"} and a number 1 would become "1".
     */
    private fun body(vararg pairs: Pair<String, Any>) = JsonObject().apply {
        pairs.forEach { (k, v) -> if (v is JsonElement) add(k, v) else addProperty(k, v.toString()) }
    }

    @After
    fun stop() = server.stop()

    private fun signInAsGuest() {
        // The token is read from the login reply's data map; the cast throws if it is missing.
        token = parse<Map<String, Any>>(api.postJson("/v1/api/user/login/phone", emptyMap(), body("loginType" to "3"), emptyMap(), null)).data?.get("token") as String
    }

    @Test
    fun anAppealTakesTheAppsPictureListAndARefusedOneLeavesTheVideoAppealable() {
        signInAsGuest()
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "proof.png", ServerState.png.toRequestBody("image/png".toMediaType())).build()
        // This upload uses a plain OkHttpClient, not the api, so the interceptor does not run and
        // the token header is set by hand.
        val upload = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "/v1/api/files/upload").header("token", token!!).post(form).build()).execute()
        val fileId = GsonProvider.getGson().fromJson(upload.body!!.string(), JsonObject::class.java).getAsJsonObject("data").get("fileID").asString
        val created = parse<JsonObject>(api.postJson("/v1/api/multimodal/video/create", emptyMap(), body("desc" to "A fox"), emptyMap(), null))
        // Looks up the server's copy of the video by the id of the first asset in the create
        // reply, so later changes to it are visible to the server; getValue throws if that id is
        // unknown.
        val video = server.state.videos.getValue(created.data!!.getAsJsonArray("assets")[0].asJsonObject.get("id").asString)
        video.status = 7 // blocked: the failure that takes an appeal
        // The pictures as GenerateResultAppealDialog sends them: {id, name, type}.
        fun appeal(id: String) = parse<Any>(api.postJson("/v2/api/multimodal/video/appeal", emptyMap(), body("videoID" to video.id, "reason" to "Other",
            "fileList" to JsonArray().apply { add(body("id" to id, "name" to "proof.png", "type" to "image/png")) }), emptyMap(), null))

        assertFalse(appeal("").isSuccess) // a picture whose upload failed
        assertEquals(7, video.status)
        // An appeal with the uploaded file's id succeeds and moves the video from status 7 to 8.
        assertTrue(appeal(fileId).isSuccess)
        assertEquals(8, video.status)
        // The recorded appeal's string form has to contain the picture's id and name side by side.
        assertTrue(server.state.appeals.single().toString(), server.state.appeals.single().toString().contains("$fileId proof.png"))
    }

    @Test
    fun aCreditPurchaseStaysUnpaidAndLeavesTheCreditsAsTheyWere() {
        signInAsGuest()
        val before = parse<CreditData>(api.get("/v1/api/billing/credit", emptyMap(), emptyMap(), null)).data!!.totalCredits

        // Built with addProperty rather than body(), so that comboID, credit and amount stay JSON
        // numbers and are not turned into strings.
        val combo = JsonObject().apply { addProperty("comboID", 1); addProperty("credit", 100); addProperty("amount", 1_990_000) }
        val pay = parse<PayResp>(api.postJson("/v1/api/charge/pay_combo", emptyMap(), body("creditCombo" to combo), emptyMap(), null))
        assertTrue(pay.isSuccess)
        val status = parse<PurchaseStatusResp>(api.get("/v1/api/charge/get_charge_status",
            mapOf("chargeID" to pay.data!!.getChargeIdString()!!), emptyMap(), null))
        // The test expects the new charge's statusValue to be 1, since the charge is never paid.
        assertEquals(1, status.data?.statusValue)

        // An empty body has no creditCombo, so the server refuses the call with the message
        // checked below.
        val missing = parse<PayResp>(api.postJson("/v1/api/charge/pay_combo", emptyMap(), JsonObject(), emptyMap(), null))
        assertFalse(missing.isSuccess)
        assertEquals("creditCombo is required", missing.message)

        // The credit total is unchanged, and the page of transactions of type "2" is empty,
        // because the unpaid charge recorded nothing.
        assertEquals(before, parse<CreditData>(api.get("/v1/api/billing/credit", emptyMap(), emptyMap(), null)).data!!.totalCredits)
        val page = parse<TransactionPage>(api.get("/v1/api/billing/transactions",
            mapOf("page" to "0", "page_size" to "20", "transaction_type" to "2"), emptyMap(), null))
        assertEquals(emptyList<Any>(), page.data?.items)
    }
}

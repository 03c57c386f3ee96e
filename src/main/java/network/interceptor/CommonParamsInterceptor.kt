/*
 * Signs every request before it is sent. The configured request params are added to the URL query
 * with spaces stripped. A body digest is read from a PARAM_NAME header or computed from the body.
 * An MD5 of path, query and body digest then goes out in the "yy" header. On a 400 response the
 * whole body is buffered before the response is returned.
 */
package network.interceptor

import network.config.NetworkEnvironment as ErrorReporter
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import app.interceptor.PrioritizedInterceptor as PriorityInterceptor
import okio.Buffer
import java.io.IOException
import java.security.MessageDigest

/**
 * NetworkModule: CommonParamsInterceptor
 * 网络拦截器
 */
class CommonParamsInterceptor(
    private val config: ErrorReporter
) : PriorityInterceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        val originalHttpUrl = chain.request().url

        val httpUrlBuilder = originalHttpUrl.newBuilder()

        var transactionid = ""

        // Spaces are removed from keys and values, so a key "a b" with value " 1" is sent as ab=1;
        // the stripped "unix" value is what feeds the salt.
        for ((key, value) in config.requestParams) {
            val k = key.replace(" ", "")
            val v = value.replace(" ", "")
            if ("unix" == k) {
                transactionid = v
            }
            httpUrlBuilder.addQueryParameter(k, v)
        }
        // Built even when no "unix" param exists, in which case it hashes the empty string, but
        // the signature only uses it when transactionid is non-empty.
        val xiajijiangxi = "<SIGN_PREFIX>" + md5Of(transactionid) + "<SIGN_SUFFIX>"
        val newHttpUrl = httpUrlBuilder.build()

        val url = newHttpUrl.toUri()

        // Default digest is the MD5 of "{}", kept for non-POST requests and for POSTs without a
        // body.
        var bodyMd5 = md5Hex("{}".toByteArray(Charsets.UTF_8))

        val tagBodyMd5 = chain.request().headers.values(PARAM_NAME).firstOrNull()
        val tagBodyMd5Str = tagBodyMd5.takeIf { !it.isNullOrEmpty() }

        // A non-empty PARAM_NAME header replaces body hashing, and the header is removed so it is
        // not sent on.
        if (tagBodyMd5Str != null) {
            bodyMd5 = tagBodyMd5Str
            originalRequest = builder.removeHeader(PARAM_NAME).build()
        } else {
            var params: ByteArray? = "{}".toByteArray(Charsets.UTF_8)
            try {
                val requestBody = chain.request().body
                if (chain.request().method == "POST" && requestBody != null) {
                    params = readRequestBody(requestBody)
                }
                // If reading the body throws, bodyMd5 keeps the "{}" default.
                bodyMd5 = md5Hex(params)
            } catch (ignored: Exception) {
            }
        }
        // Signature over path, query and body digest, salted when a "unix" param is present
        val sign = md5Of(
            url.path + "?" + url.rawQuery + "_" + bodyMd5 +
                    if (transactionid.isNotEmpty()) xiajijiangxi else ""
        )

        // Builds from originalRequest so the header removal above is kept, then swaps in the URL
        // that carries the added params.
        val newRequest: Request = originalRequest.newBuilder().addHeader("yy", sign).url(newHttpUrl).build()
        val response = chain.proceed(newRequest)
        // request(Long.MAX_VALUE) pulls the full 400 body into the source buffer before returning;
        // any failure is only printed.
        if (response.code == 400) {
            try {
                val body = response.body
                body?.source()?.request(Long.MAX_VALUE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return response
    }

    /**
     * Each byte becomes two lowercase hex digits, for example 0x0A becomes "0a", so a 16-byte MD5
     * yields 32 characters.
     */
    private fun toHexString(b: ByteArray): String {
        val sb = StringBuilder("")
        for (element in b) {
            var s = Integer.toHexString(element.toInt() and 0xFF)
            if (s.length == 1) {
                s = "0$s"
            }
            sb.append(s)
        }
        return sb.toString().trim { it <= ' ' }
    }

    /**
     * Writes the body into an okio Buffer; on IOException it returns the bytes of "{}", which
     * match the default digest.
     */
    fun readRequestBody(requestBody: RequestBody): ByteArray? =
        Buffer().let {
            try {
                requestBody.writeTo(it)
                it.readByteArray()
            } catch (e: IOException) {
                e.printStackTrace()
                "{}".toByteArray(Charsets.UTF_8)
            }
        }

    /**
     * Returns an empty string instead of throwing when hashing fails.
     */
    private fun md5Hex(instr: ByteArray?) = try {
        val messageDigest = MessageDigest.getInstance("MD5")
        val digest = messageDigest.digest(instr!!)
        toHexString(digest)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    private fun md5Of(instr: String): String {
        val inByte = instr.toByteArray(Charsets.UTF_8)
        return md5Hex(inByte)
    }

    companion object {
        // Header carrying a precomputed body digest; removed before sending
        const val PARAM_NAME = "_\$xxzz"
    }
}

// Part of the stand-in for the app's backend server (see MockServer.kt): sign-in and tokens, the
// user's profile, file uploads (multipart, and the object-storage policy, objects and callback),
// devices, app configuration and the account's removal.
package server

import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.TimeZone
import kotlin.random.Random

fun accountRoutes(s: MockServer) {
    val st = s.state
    s.route("/v1/api/user/login/sms/send", auth = false) { c ->
        val phone = c.str("phone")
        if (!phone.all { it.isDigit() || it == '+' } || phone.length < 5) throw ApiError(400, "phone is not a phone number", 400)
        val code = Random.nextInt(100000, 1000000).toString()
        st.smsCodes[phone] = code
        println("mock server: SMS code for $phone is $code")
        ""
    }
    s.route("/v1/api/user/login/phone", auth = false) { c ->
        val type = c.opt("loginType")
        val user = when (type) {
            "3" -> st.newUser("Guest", anonymous = true)
            "1" -> login(st, "onekey:" + c.str("oneClickToken"), null)
            else -> {
                val phone = c.str("phone")
                val code = c.str("code")
                if (st.smsCodes[phone] != code) throw ApiError(400, "the verification code is wrong", 400)
                st.smsCodes.remove(phone)
                login(st, "phone:$phone", phone)
            }
        }
        user.countryCode = c.opt("countryCode") ?: user.countryCode
        st.userJson(user, st.issueToken(user))
    }
    s.route("/v1/api/user/login", auth = false) { c ->
        val token = c.str("authToken")
        // A Firebase ID token is a JWT that names the account: a new user takes its name and email.
        val claims = runCatching { JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).asJsonObject }.getOrNull()
        val claim = { key: String -> runCatching { claims!![key].asString }.getOrNull() }
        val user = login(st, "auth:${c.int("loginType")}:$token", null, claim("name"), claim("email"))
        st.userJson(user, st.issueToken(user))
    }
    s.route("/v1/api/user/renewal", auth = false) { c ->
        val old = c.token ?: c.str("token") // the app's AccountApi sends the old token in the "token" header
        val uid = st.tokens.remove(old) ?: throw ApiError(401, "token expired", 401)
        st.expiredTokens.remove(old)
        jobj("token" to st.issueToken(st.users.getValue(uid)))
    }
    s.route("/v1/api/user/logout") { c ->
        st.tokens.remove(c.token)
        ""
    }
    s.route("/v2/api/user/account/cancel/check") { c ->
        if (st.charges.values.any { it.userId == c.me().id && it.kind == "subscription" && it.status == 2 })
            throw ApiError(1002, "Cancel your subscription before deleting the account")
        null
    }
    s.route("/v1/api/user/account/cancel") { c ->
        if (c.method != "DELETE") throw ApiError(405, "use DELETE", 405)
        val me = c.me()
        st.users.remove(me.id)
        st.tokens.values.removeAll { it == me.id }
        st.videos.values.filter { it.ownerId == me.id }.forEach { it.deleted = true; it.posted = false }
        ""
    }
    s.route("/v1/api/user/info") { c ->
        val u = c.opt("userID")?.takeIf { it.isNotEmpty() }?.let { st.users[it] ?: throw ApiError(404, "user not found", 404) } ?: c.me()
        jobj("userInfo" to st.userJson(u), "wallet" to jobj("dCoin" to u.credits.toString()))
    }
    s.route("/v1/api/user/info/update") { c ->
        val me = c.me()
        if (!c.has("name") && !c.has("avatar")) throw ApiError(400, "name or avatar is required", 400)
        c.opt("name")?.let { n ->
            if (n.isBlank() || n.length > 30) throw ApiError(400, "the name must have 1 to 30 characters", 400)
            me.name = n.trim()
        }
        c.opt("avatar")?.let { id ->
            val f = st.files[id]?.takeIf { it.ownerId == me.id } ?: throw ApiError(404, "avatar file $id not found", 404)
            me.avatar = "${st.baseUrl}/files/${f.id}"
        }
        null
    }
    // A first start registers before any sign-in, and a guest's device without its Android id.
    s.route("/v1/api/user/device/register", auth = false) { c ->
        val key = c.opt("androidID").orEmpty() + "/" + c.str("uuid")
        val isNew = key !in st.devices
        jobj("deviceID" to st.devices.getOrPut(key) { st.newId() }, "isNewDevice" to if (isNew) 1 else 0)
    }
    s.route("/v1/api/location/get_ip_location") { jobj("areacode" to "US", "phonecode" to "1") }
    s.route("/public/api/config/app/common_config", auth = false) { st.appConfig() }
    s.route("/public/api/config/web/common_config", auth = false) { jobj("serverTime" to System.currentTimeMillis()) }
    s.route("/public/app/update_info", auth = false) {
        // -Dmoss.server.updateType=1|2 offers a forced / optional update (0, the default: none).
        val type = System.getProperty("moss.server.updateType")?.toIntOrNull() ?: 0
        jobj("content" to if (type == 0) "" else "A new version is ready", "downloadUrl" to if (type == 0) "" else "${st.baseUrl}/files/update.apk", "remindIntervalHours" to 24, "updateType" to type)
    }
    s.route("/public/app/heartbeat", auth = false) { c ->
        st.pushTokens[c.user?.id ?: c.opt("device_id").orEmpty()] = c.str("pushToken")
        null
    }
    s.route("/public/app/ban_user_appeal", auth = false) { c ->
        st.appeals.add(jobj("phone" to c.str("phone")))
        "received"
    }
    // Uploads: a multipart form (avatars), or object storage with a policy, the object, then the callback.
    s.route("/v1/api/files/upload") { c ->
        val parts = multipart(c)
        val file = parts.firstOrNull { it.name == "file" && it.filename != null } ?: throw ApiError(400, "file is required", 400)
        if (file.bytes.isEmpty()) throw ApiError(400, "file is empty", 400)
        val f = StoredFile(st.newId(), c.me().id, file.filename!!, file.type ?: "application/octet-stream", file.bytes, 0)
        st.files[f.id] = f
        jobj("fileID" to f.id)
    }
    s.route("/v1/api/files/request_policy") { c ->
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        jobj("accessKeyId" to "mock-access-key", "accessKeySecret" to "mock-access-secret",
            "securityToken" to st.issueToken(c.me()), "expiration" to utc.format(Date(System.currentTimeMillis() + 3_600_000)) + "Z",
            "serverTime" to utc.format(Date()), "dir" to "u${c.me().id}", "endpoint" to s.objectStore.url, "bucketName" to "upload")
    }
    s.route("/v1/api/files/policy_callback") { c ->
        val key = c.str("bucketName") + "/" + c.str("dir") + "/" + c.str("fileName")
        val (type, bytes) = st.objects[key] ?: throw ApiError(404, "no uploaded object at $key", 404)
        val f = StoredFile(st.newId(), c.me().id, c.opt("originFileName") ?: c.str("fileName"),
            c.opt("mimeType") ?: type, bytes, c.int("fileScene", 0))
        st.files[f.id] = f
        jobj("fileID" to f.id, "ossPath" to "${st.baseUrl}/$key")
    }
    // Objects at /<bucket>/<key> as the OSS SDK sends them (path style for an IP endpoint; on the object-store
    // port, see ObjectStorePort.kt, and readable on the main port too): a plain PUT, or the
    // multipart upload of its resumable uploads (POST ?uploads, PUT ?partNumber&uploadId, POST ?uploadId with the
    // part list; GET ?uploadId lists the parts, DELETE ?uploadId aborts), answered with the XML the SDK parses.
    class Upload(val key: String, val type: String, val parts: java.util.TreeMap<Int, ByteArray> = java.util.TreeMap())
    val uploads = HashMap<String, Upload>()
    fun xml(body: String) = Raw(200, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body".toByteArray())
    fun etag(bytes: ByteArray) = "\"" + java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) } + "\""
    // In this stub every object request is served without checking the request's signature or its
    // security token: the token only looks up a user, and no branch requires one. OSS, by
    // contrast, rejects a request whose signature does not verify.
    val objectStore: Handler = { c ->
        val key = c.path.removePrefix("/")
        val bucketName = key.substringBefore('/')
        val objectKey = key.substringAfter('/')
        val uploadId = c.query["uploadId"]
        val upload = uploadId?.let { uploads[it]?.takeIf { u -> u.key == key } ?: throw ApiError(404, "NoSuchUpload $it", 404) }
        when {
            c.method == "POST" && "uploads" in c.query -> {
                val id = st.newId()
                uploads[id] = Upload(key, c.contentType.ifEmpty { "application/octet-stream" })
                st.objects.remove(key)
                xml("<InitiateMultipartUploadResult><Bucket>$bucketName</Bucket><Key>$objectKey</Key><UploadId>$id</UploadId></InitiateMultipartUploadResult>")
            }
            c.method == "PUT" && upload != null -> {
                upload.parts[c.int("partNumber")] = c.raw
                Raw(200, "text/plain", ByteArray(0), mapOf("ETag" to etag(c.raw)))
            }
            c.method == "POST" && upload != null -> {
                // Completion joins every part stored under the upload id, in part-number order,
                // and ignores the part list sent in the POST body. OSS instead builds the object
                // from the listed parts only and checks their ETags. The ETag returned here is the
                // MD5 of the joined bytes, which is not what OSS gives for an object made by
                // multipart upload.
                val bytes = upload.parts.values.fold(ByteArray(0)) { a, b -> a + b }
                uploads.remove(uploadId)
                st.objects[key] = upload.type to bytes
                xml("<CompleteMultipartUploadResult><Location>${st.baseUrl}/$key</Location><Bucket>$bucketName</Bucket>" +
                    "<Key>$objectKey</Key><ETag>${etag(bytes)}</ETag></CompleteMultipartUploadResult>")
            }
            c.method == "GET" && upload != null -> xml("<ListPartsResult><Bucket>$bucketName</Bucket><Key>$objectKey</Key>" +
                "<UploadId>$uploadId</UploadId><IsTruncated>false</IsTruncated>" + upload.parts.entries.joinToString("") { (n, b) ->
                    "<Part><PartNumber>$n</PartNumber><ETag>${etag(b)}</ETag><Size>${b.size}</Size></Part>" } + "</ListPartsResult>")
            c.method == "DELETE" && upload != null -> { uploads.remove(uploadId); Raw(204, "text/plain", ByteArray(0)) }
            // A plain PUT here answers with no ETag header, whereas OSS returns the object's ETag
            // on a successful PutObject. A POST body is stored as the object exactly as received,
            // while an OSS PostObject request is a form upload whose file field becomes the
            // object.
            c.method == "PUT" || c.method == "POST" -> { st.objects[key] = c.contentType.ifEmpty { "application/octet-stream" } to c.raw; Raw(200, "text/plain", ByteArray(0)) }
            else -> st.objects[key]?.let { Raw(200, it.first, it.second) } ?: throw ApiError(404, "no object $key", 404)
        }
    }
    s.objectStore.handler = objectStore
    for (bucket in listOf("/upload/", "/upload-alt/")) s.prefix(bucket, objectStore)
    s.prefix("/files/") { c ->
        val f = st.files[c.path.substringAfterLast('/')] ?: throw ApiError(404, "no such file", 404)
        Raw(200, f.mime, f.bytes)
    }
    // Web pages the app opens at the server's address (agreements, plan comparison): plain placeholder pages.
    for (pages in listOf("/doc/", "/subscribe/")) s.prefix(pages) { c ->
        val title = c.path.substringAfterLast('/').substringBefore('.').replace('-', ' ')
        Raw(200, "text/html; charset=utf-8", "<html><head><title>$title</title></head><body><h1>$title</h1></body></html>".toByteArray())
    }
    // Usage reports the app sends: taken and dropped.
    s.prefix("/meerkat-reporter/") { null }
    // Device tasks (e.g. "log": upload the logs), in their own envelope {base_resp: {status_code}, data}.
    s.route("/cloud/api/v1/task/add", auth = false) { c ->
        val t = jobj("task_id" to st.newId(), "task_name" to c.opt("task_name").orEmpty(), "task_type" to c.str("task_type"),
            "params" to c.body.get("params"), "device_id" to c.str("device_id"), "status" to 0)
        st.deviceTasks.add(t)
        cloud(s, jobj("task_id" to t.get("task_id")))
    }
    s.route("/cloud/api/v1/task/fetch", auth = false) { c ->
        val device = c.str("device_id")
        cloud(s, jobj("tasks" to st.deviceTasks.filter { it.get("device_id").asString == device && it.get("status").asInt == 0 }))
    }
    s.route("/cloud/api/v1/task/update", auth = false) { c ->
        val t = st.deviceTasks.firstOrNull { it.get("task_id").asString == c.str("task_id") } ?: throw ApiError(404, "no such task", 404)
        t.addProperty("status", c.int("status"))
        c.opt("origin_file_url")?.let { t.addProperty("origin_file_url", it) }
        c.opt("err_msg")?.let { t.addProperty("err_msg", it) }
        cloud(s, null)
    }
}

private fun cloud(s: MockServer, data: Any?) = Raw(200, "application/json; charset=utf-8",
    jobj("base_resp" to jobj("status_code" to 0, "status_message" to ""), "data" to s.toJson(data)).toString().toByteArray())

/** The user signed in under [key] (made on first sign-in), and whether it is new. */
private fun login(st: ServerState, key: String, phone: String?, name: String? = null, email: String? = null): User {
    st.users.values.firstOrNull { it.authKey == key }?.let { return it }
    val u = st.newUser(name ?: if (phone != null) "User ${phone.takeLast(4)}" else "User", anonymous = false)
    u.authKey = key
    u.phone = phone
    u.email = email
    return u
}

class Part(val name: String?, val filename: String?, val type: String?, val bytes: ByteArray)

/** The parts of a multipart/form-data body. */
fun multipart(c: Call): List<Part> {
    val boundary = c.contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() }
        ?: throw ApiError(400, "expected a multipart form", 400)
    val sep = "--$boundary".toByteArray()
    val raw = c.raw
    val parts = ArrayList<Part>()
    var at = indexOf(raw, sep, 0)
    while (at >= 0) {
        val start = at + sep.size
        if (start + 2 <= raw.size && raw[start] == '-'.code.toByte() && raw[start + 1] == '-'.code.toByte()) break
        val next = indexOf(raw, sep, start)
        if (next < 0) break
        val chunk = raw.copyOfRange(start + 2, maxOf(start + 2, next - 2))
        val split = indexOf(chunk, "\r\n\r\n".toByteArray(), 0)
        if (split >= 0) {
            val headers = String(chunk, 0, split, Charsets.UTF_8)
            fun attr(n: String) = Regex("$n=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            val type = Regex("(?i)content-type:\\s*([^\\r\\n]+)").find(headers)?.groupValues?.get(1)
            parts.add(Part(attr("name"), attr("filename"), type, chunk.copyOfRange(split + 4, chunk.size)))
        }
        at = next
    }
    return parts
}

private fun indexOf(a: ByteArray, b: ByteArray, from: Int): Int {
    outer@ for (i in from..a.size - b.size) {
        for (j in b.indices) if (a[i + j] != b[j]) continue@outer
        return i
    }
    return -1
}

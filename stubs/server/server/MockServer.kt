// Stands for the app's own backend server, which can't be had: a small working replacement on the
// JDK's HTTP server that keeps its state in memory (see ServerState) and answers the paths the
// app's network code names with the JSON its beans read ({statusInfo, data}, see
// network.response.BaseResp). Start it with `java -cp ... server.MockServerKt [PORT]` or from a
// test with MockServer(0).start(), and point the app at it with -Dnetwork.baseUrl=<baseUrl>.
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

/** A request the server refuses: [code] goes into statusInfo, [http] is the HTTP status. */
class ApiError(val code: Int, message: String, val http: Int = 200) : RuntimeException(message)

/** One request as the handlers see it: query and body (JSON or form fields) merged, and the signed-in user. */
class Call(val method: String, val path: String, val query: Map<String, String>, val body: JsonObject,
           val token: String?, val state: ServerState, val raw: ByteArray, val contentType: String) {
    var user: User? = null

    /** The signed-in user; a request without a valid token gets 401, which the app's TokenInterceptor handles. */
    fun me(): User = user ?: throw ApiError(401, "not logged in", 401)

    fun has(name: String): Boolean = (body.get(name)?.takeIf { !it.isJsonNull } ?: query[name]) != null

    /** A field of the body or query; null when absent. */
    fun opt(name: String): String? {
        val e = body.get(name)
        if (e != null && !e.isJsonNull) {
            if (!e.isJsonPrimitive) throw ApiError(400, "$name must be a plain value", 400)
            return e.asString
        }
        return query[name]
    }

    /** A required, non-empty field. */
    fun str(name: String): String = opt(name)?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "$name is required", 400)

    fun int(name: String, default: Int? = null): Int {
        val v = opt(name) ?: return default ?: throw ApiError(400, "$name is required", 400)
        return v.toIntOrNull() ?: v.toDoubleOrNull()?.toInt() ?: throw ApiError(400, "$name must be a number", 400)
    }

    fun bool(name: String, default: Boolean = false): Boolean = when (opt(name)?.lowercase()) {
        null, "" -> default
        "true", "1" -> true
        "false", "0" -> false
        else -> throw ApiError(400, "$name must be true or false", 400)
    }

    /** A required JSON array of plain values (also accepts a comma-separated query value). */
    fun list(name: String, required: Boolean = true): List<String> {
        val e = body.get(name)
        if (e == null || e.isJsonNull) {
            query[name]?.let { q -> return q.split(',').map { it.trim() }.filter { it.isNotEmpty() } }
            if (required) throw ApiError(400, "$name is required", 400) else return emptyList()
        }
        if (!e.isJsonArray) throw ApiError(400, "$name must be a list", 400)
        return e.asJsonArray.map { if (it.isJsonPrimitive) it.asString else throw ApiError(400, "$name must hold plain values", 400) }
    }

    fun obj(name: String): JsonObject {
        val e = body.get(name) ?: throw ApiError(400, "$name is required", 400)
        if (!e.isJsonObject) throw ApiError(400, "$name must be an object", 400)
        return e.asJsonObject
    }
}

/** What a handler gives back: data for a BaseResp, or a raw reply (media, pages, event streams). */
class Raw(val status: Int, val contentType: String, val bytes: ByteArray, val headers: Map<String, String> = emptyMap())

typealias Handler = (Call) -> Any?

/** The replacement server: routes, the shared [state], and start/stop for runs and tests. */
class MockServer(private val requestedPort: Int = 0, val state: ServerState = ServerState(), wsPort: Int = 0) {
    private var http: HttpServer? = null
    /** The websocket, on a port of its own. */
    val webSocket = WebSocketPort(state, wsPort)
    /** The object storage the OSS SDK uploads to, on a port of its own. */
    val objectStore = ObjectStorePort(state)
    private val routes = HashMap<String, Pair<Boolean, Handler>>()
    private val prefixRoutes = ArrayList<Pair<String, Handler>>()
    private val requestIds = AtomicLong(1)
    val gson: Gson = GsonBuilder().serializeNulls().create()

    /** The port it listens on once started. */
    val port: Int get() = http?.address?.port ?: requestedPort

    /** The address to give the app (the network.baseUrl setting), without a trailing slash. */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** The websocket's address (ws://127.0.0.1:<port>/ws). */
    val wsUrl: String get() = webSocket.url

    /** The event stream of the signed-in user's creation tasks. */
    val eventsUrl: String get() = "$baseUrl/v1/api/multimodal/task/events"

    init {
        accountRoutes(this)
        videoRoutes(this)
        walletRoutes(this)
        offlineRoutes(this)
    }

    /** For tests: a new signed-in user; gives its id and token (send the token in the "token" header). */
    fun signIn(name: String = "Tester"): Pair<String, String> = synchronized(state) {
        val user = state.newUser(name, anonymous = false)
        user.id to state.issueToken(user)
    }

    /** Registers [path]; [auth] means a signed-in user is required. */
    fun route(path: String, auth: Boolean = true, handler: Handler) {
        routes[path] = auth to handler
    }

    /** Registers every path under [prefix] (media, uploaded objects, pages). */
    fun prefix(prefix: String, handler: Handler) {
        prefixRoutes.add(prefix to handler)
    }

    fun start(): MockServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", requestedPort), 0)
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "mock-server").apply { isDaemon = true } }
        server.createContext("/") { ex -> serve(ex) }
        server.start()
        http = server
        state.baseUrl = baseUrl
        webSocket.start()
        objectStore.start()
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
        webSocket.stop()
        objectStore.stop()
    }

    private fun serve(ex: HttpExchange) {
        try {
            val path = "/" + ex.requestURI.rawPath.trim('/').replace(Regex("/+"), "/")
            val query = parseQuery(ex.requestURI.rawQuery)
            val raw = ex.requestBody.readBytes()
            val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
            val exact = routes[path]
            val body = if (exact != null && raw.isNotEmpty() && type.startsWith("application/x-www-form-urlencoded")) {
                JsonObject().apply { parseQuery(String(raw, Charsets.UTF_8)).forEach { (k, v) -> addProperty(k, v) } }
            } else if (exact != null && raw.isNotEmpty() && !type.startsWith("multipart")) {
                try {
                    JsonParser.parseString(String(raw, Charsets.UTF_8)).takeIf { it.isJsonObject }?.asJsonObject
                } catch (e: Exception) {
                    null
                } ?: return reply(ex, 400, json(400, "body is not a JSON object", null))
            } else JsonObject()
            val call = Call(ex.requestMethod, path, query, body, ex.requestHeaders.getFirst("token"), state, raw, type)
            val handler = exact?.second ?: prefixRoutes.firstOrNull { path.startsWith(it.first) }?.second
                ?: return reply(ex, 404, json(404, "no such path: $path", null))
            val result = synchronized(state) {
                call.user = state.userByToken(call.token)
                state.checkVersion(query["version_code"])
                if (exact?.first == true) call.me()
                handler(call)
            }
            when (result) {
                is Raw -> { result.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }; reply(ex, result.status, result.bytes, result.contentType) }
                is EventStream -> result.run(ex)
                else -> reply(ex, 200, json(0, "", result ?: JsonObject())) // callers may check that data is there
            }
        } catch (e: ApiError) {
            reply(ex, e.http, json(e.code, e.message.orEmpty(), null))
        } catch (e: Exception) {
            e.printStackTrace()
            reply(ex, 500, json(500, e.toString(), null))
        }
    }

    /** The answer every API call gives: {statusInfo, data}. */
    private fun json(code: Int, message: String, data: Any?): ByteArray {
        val status = JsonObject().apply {
            addProperty("code", code)
            addProperty("message", message)
            addProperty("serviceTime", System.currentTimeMillis().toString())
            addProperty("requestID", "req-" + requestIds.getAndIncrement())
            addProperty("debugInfo", "")
        }
        val out = JsonObject()
        out.add("statusInfo", status)
        out.add("data", toJson(data))
        return gson.toJson(out).toByteArray(Charsets.UTF_8)
    }

    fun toJson(data: Any?): JsonElement = when (data) {
        null, Unit -> JsonNull.INSTANCE
        is JsonElement -> data
        else -> gson.toJsonTree(data)
    }

    private fun reply(ex: HttpExchange, status: Int, bytes: ByteArray, type: String = "application/json; charset=utf-8") {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }

    private fun parseQuery(q: String?): Map<String, String> =
        q.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            val k = if (i < 0) it else it.substring(0, i)
            val v = if (i < 0) "" else it.substring(i + 1)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
}

/** Builds a JSON object from pairs (values through Gson). */
fun jobj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    val g = Gson()
    for ((k, v) in pairs) add(k, if (v == null) JsonNull.INSTANCE else if (v is JsonElement) v else g.toJsonTree(v))
}

fun jarr(items: Iterable<Any?>): JsonArray = JsonArray().apply {
    val g = Gson()
    items.forEach { add(if (it == null) JsonNull.INSTANCE else if (it is JsonElement) it else g.toJsonTree(it)) }
}

/** Starts the server on PORT (default 8080; its websocket on WS_PORT, default PORT+1) and waits; stop with Ctrl-C. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: 8080
    val server = MockServer(port, wsPort = args.getOrNull(1)?.toIntOrNull() ?: (port + 1)).start()
    println("mock server listening on ${server.baseUrl}, websocket ${server.wsUrl}, task events ${server.eventsUrl}")
    println("run the app with -Dnetwork.baseUrl=${server.baseUrl} -Dnetwork.wsUrl=${server.wsUrl}")
    Thread.currentThread().join()
}

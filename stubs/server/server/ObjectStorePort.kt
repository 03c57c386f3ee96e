// Part of the stand-in for the app's backend server (see MockServer.kt): the object storage that the
// OSS SDK (com.aliyun.dpa:oss-android-sdk) uploads to, on a port of its own, because the SDK reads
// response headers by their exact spelling ("Content-Type", "ETag") and the JDK's HTTP server
// rewrites header names ("Content-type"). request_policy gives [url] as the endpoint; the requests
// (/<bucket>/<key>?...) go to the bucket handler in AccountRoutes.kt. One request a connection.
package server

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder

class ObjectStorePort(private val state: ServerState) {
    private var socket: ServerSocket? = null
    /** Answers the object requests; set by the bucket routes. */
    var handler: Handler? = null
    val url: String get() = "http://127.0.0.1:${socket?.localPort ?: 0}"

    fun start() {
        val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        socket = server
        Thread({
            while (!server.isClosed) {
                val client = try { server.accept() } catch (e: Exception) { break }
                Thread({ client.use { try { serve(it) } catch (_: Exception) { } } }, "mock-oss").apply { isDaemon = true }.start()
            }
        }, "mock-oss-accept").apply { isDaemon = true }.start()
    }

    fun stop() {
        socket?.close()
        socket = null
    }

    private fun serve(client: Socket) {
        val input = DataInputStream(client.getInputStream().buffered())
        val lines = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        val (method, target) = lines.first().split(' ').let { it[0] to it[1] }
        val headers = lines.drop(1).associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val body = when {
            headers["transfer-encoding"]?.contains("chunked") == true -> ByteArrayOutputStream().also { out ->
                while (true) {
                    val size = readLine(input)!!.substringBefore(';').trim().toInt(16)
                    if (size == 0) { readLine(input); break }
                    out.write(ByteArray(size).also { input.readFully(it) })
                    readLine(input)
                }
            }.toByteArray()
            else -> ByteArray(headers["content-length"]?.toInt() ?: 0).also { input.readFully(it) }
        }
        val path = "/" + target.substringBefore('?').trim('/')
        val query = target.substringAfter('?', "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        // Reads only the security token and checks no request signature, unlike OSS, which refuses
        // a request whose Authorization signature doesn't match.
        val call = Call(method, URLDecoder.decode(path, "UTF-8"), query, com.google.gson.JsonObject(), headers["x-oss-security-token"],
            state, body, headers["content-type"].orEmpty())
        val result = try {
            synchronized(state) { call.user = state.userByToken(call.token); handler!!(call) as Raw }
        } catch (e: ApiError) {
            Raw(e.http, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>${e.message}</Code><Message>${e.message}</Message></Error>".toByteArray())
        }
        val head = StringBuilder("HTTP/1.1 ${result.status} ${if (result.status < 300) "OK" else "Error"}\r\n")
        val out = (mapOf("Content-Type" to result.contentType, "x-oss-request-id" to "oss-" + System.nanoTime()) + result.headers +
            mapOf("Content-Length" to result.bytes.size.toString(), "Connection" to "close"))
        out.forEach { (k, v) -> head.append(k).append(": ").append(v).append("\r\n") }
        client.getOutputStream().apply { write(head.append("\r\n").toString().toByteArray()); write(result.bytes); flush() }
    }

    private fun readLine(input: DataInputStream): String? {
        val line = StringBuilder()
        while (true) {
            val b = input.read()
            if (b < 0) return if (line.isEmpty()) null else line.toString()
            if (b == '\n'.code) return line.toString().trimEnd('\r')
            line.append(b.toChar())
        }
    }
}

// Part of the stand-in for the app's backend server (see MockServer.kt): its websocket, on a port
// of its own (the JDK's HTTP server can't upgrade a connection). A client connects to
// ws://127.0.0.1:<port>/ws with its token (header "token" or ?token=); the server pushes each change
// of the user's creation tasks as a text message {"type":"task","data":<asset>}, sends every message
// it gets back as its receipt, and answers pings.
package server

import java.io.DataInputStream
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64

class WebSocketPort(private val state: ServerState, private val requestedPort: Int = 0) {
    private var socket: ServerSocket? = null
    val port: Int get() = socket?.localPort ?: requestedPort
    val url: String get() = "ws://127.0.0.1:$port/ws"

    fun start() {
        val server = ServerSocket(requestedPort, 50, java.net.InetAddress.getByName("127.0.0.1"))
        socket = server
        daemon("mock-ws-accept") {
            while (!server.isClosed) {
                val client = try { server.accept() } catch (e: Exception) { break }
                daemon("mock-ws") { try { serve(client) } catch (_: Exception) { } finally { client.close() } }
            }
        }
    }

    fun stop() {
        socket?.close()
        socket = null
    }

    private fun daemon(name: String, body: () -> Unit) = Thread(body, name).apply { isDaemon = true; start() }

    private fun serve(client: Socket) {
        val input = DataInputStream(client.getInputStream())
        val out = client.getOutputStream()
        val lines = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        val target = lines.firstOrNull()?.split(' ')?.getOrNull(1).orEmpty()
        val headers = lines.drop(1).associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val token = headers["token"] ?: target.substringAfter("token=", "").substringBefore('&').let { URLDecoder.decode(it, "UTF-8") }
        val user = synchronized(state) { state.userByToken(token) }
        val key = headers["sec-websocket-key"]
        if (!target.startsWith("/ws") || key == null || user == null) {
            val status = if (user == null && key != null) "401 Unauthorized" else "400 Bad Request"
            out.write("HTTP/1.1 $status\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return
        }
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        out.flush()
        val live = java.util.concurrent.atomic.AtomicBoolean(true)
        daemon("mock-ws-push") {
            val seen = HashMap<String, String>()
            while (live.get()) {
                val changed = synchronized(state) {
                    state.tick()
                    state.videos.values.filter { it.ownerId == user.id && !it.deleted }
                        .filter { seen.put(it.id, "${it.status}/${it.percent}") != "${it.status}/${it.percent}" }
                        .map { jobj("type" to "task", "data" to state.assetJson(it, user)) }
                }
                try { changed.forEach { send(out, 1, it.toString().toByteArray()) } } catch (e: Exception) { live.set(false) }
                Thread.sleep(300)
            }
        }
        try {
            while (live.get()) {
                val b0 = input.readUnsignedByte()
                val b1 = input.readUnsignedByte()
                var len = (b1 and 0x7F).toLong()
                if (len == 126L) len = input.readUnsignedShort().toLong() else if (len == 127L) len = input.readLong()
                val mask = if (b1 and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
                val data = ByteArray(len.toInt()).also { input.readFully(it) }
                if (mask != null) for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
                // This stub reads neither the FIN bit nor opcode 0, and sends nothing back for
                // opcode 10 (pong). A message a client splits into several frames is therefore
                // echoed only as its first frame. A full RFC 6455 endpoint would reassemble the
                // frames into one message.
                when (val op = b0 and 0x0F) {
                    1, 2 -> send(out, op, data)
                    9 -> send(out, 10, data)
                    8 -> { send(out, 8, data.take(2).toByteArray()); live.set(false) }
                }
            }
        } finally {
            live.set(false)
        }
    }

    private fun send(out: OutputStream, opcode: Int, data: ByteArray) = synchronized(out) {
        val frame = java.io.ByteArrayOutputStream()
        frame.write(0x80 or opcode)
        when {
            data.size < 126 -> frame.write(data.size)
            data.size < 65536 -> { frame.write(126); frame.write(data.size ushr 8); frame.write(data.size and 0xFF) }
            else -> { frame.write(127); for (i in 7 downTo 0) frame.write(((data.size.toLong() ushr (8 * i)) and 0xFF).toInt()) }
        }
        frame.write(data)
        out.write(frame.toByteArray())
        out.flush()
    }

    private fun readLine(input: DataInputStream): String? {
        val sb = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (sb.isEmpty()) null else sb.toString()
            if (c == '\n'.code) return sb.toString().trimEnd('\r')
            sb.append(c.toChar())
        }
    }
}

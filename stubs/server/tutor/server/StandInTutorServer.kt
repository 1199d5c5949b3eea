/*
 * A stand-in for the tutor server, which no registry serves, for the tests and the README's start.
 * It listens on loopback (127.0.0.1) through okhttp's MockWebServer and speaks the two parts of the
 * protocol the app uses: the classroom-request WebSocket at /classroom/request, and the REST join
 * at POST /classroom/{id}/join. Nothing is canned: pings are echoed with the id the tutor sent,
 * offers are sent as the session the caller gave, and a join is answered from what was offered
 * for that classroom, whether it expired, and which device joined it first. Every handshake,
 * tutor message and join is kept, in order, for assertions.
 */
package tutor.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.Closeable
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StandInTutorServer : Closeable {
    /**
     * One WebSocket handshake (its url, whose query has deviceId, deviceName and deviceType, and
     * its headers) and the texts the tutor sent on it, in order.
     */
    class Connection(val url: HttpUrl, val headers: Headers) {
        val path: String get() = url.encodedPath
        val messages: MutableList<String> = CopyOnWriteArrayList()
        @Volatile var socket: WebSocket? = null
        @Volatile var open = false
    }

    /** One join request: its classroom id, parsed body, headers and the code it was answered. */
    class Join(val classroomId: Long, val body: JsonObject, val headers: Headers, val code: Int)

    /** When false, COMMAND_PING messages go unanswered, so the tutor's ping check fails. */
    @Volatile var answerPings = true

    /** How far the server's clock is ahead of this machine's, in ms (the joins' currentTime). */
    @Volatile var clockSkewMs = 0L

    private val server = MockWebServer()
    private val connections = mutableListOf<Connection>()
    private val offers = HashMap<Long, JsonObject>()
    private val expired = HashSet<Long>()
    private val joinedBy = HashMap<Long, String?>()
    private val joins = mutableListOf<Join>()
    private val awaited = HashMap<String, Int>()
    private var failJoins = 0

    /** Base url, "http://127.0.0.1:PORT" with no trailing slash; valid after start. */
    val url: String get() = "http://127.0.0.1:${server.port}"

    fun start(): StandInTutorServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    /** Shuts the server down; it drops the sockets still open and stops its threads. */
    override fun close() = server.shutdown()

    @Synchronized fun handshakes(): List<Connection> = connections.toList()

    @Synchronized fun joins(): List<Join> = joins.toList()

    /** Every JSON object the tutor sent, over all connections, in order. */
    @Synchronized fun received(): List<JsonObject> =
        connections.flatMap { c -> c.messages.mapNotNull { parse(it) } }

    /**
     * Waits for the next message with this command: the first call returns the first such message,
     * the next call the second, and so on. Null when none arrives in time.
     */
    fun awaitCommand(command: String, timeoutMs: Long = 5000): JsonObject? = await(timeoutMs) {
        val seen = awaited[command] ?: 0
        received().filter { it.value("command")?.asString == command }.getOrNull(seen)
            ?.also { awaited[command] = seen + 1 }
    }

    fun awaitConnections(n: Int, timeoutMs: Long = 5000): Boolean =
        await(timeoutMs) { if (connections.size >= n) true else null } ?: false

    /**
     * Remembers the session (an IncomingSessionData as Gson JSON) by details.classroomId, else
     * room.classroomId, and sends it with "command":"COMMAND_CLASSROOM_REQUEST" to the newest open
     * connection. Returns the classroom id.
     */
    fun offer(sessionJson: String): Long {
        val session = JsonParser.parseString(sessionJson).asJsonObject
        val id = (session.obj("details")?.value("classroomId")
            ?: session.obj("room")?.value("classroomId"))!!.asLong
        synchronized(this) { offers[id] = session }
        send(session.deepCopy().apply { addProperty("command", "COMMAND_CLASSROOM_REQUEST") })
        return id
    }

    fun expire(classroomId: Long): Boolean {
        synchronized(this) { expired += classroomId }
        return send(JsonObject().apply {
            addProperty("command", "COMMAND_CLASSROOM_EXPIRED")
            addProperty("classroomId", classroomId)
        })
    }

    fun disconnect(message: String): Boolean = send(JsonObject().apply {
        addProperty("command", "COMMAND_DISCONNECT")
        addProperty("message", message)
    })

    /** Closes the newest open socket from the server side. */
    fun closeSocket(code: Int = 1001, reason: String = "server closing"): Boolean =
        newestOpen()?.close(code, reason) ?: false

    /** The next n joins are answered 500, whatever they ask. */
    @Synchronized fun failNextJoins(n: Int) { failJoins = n }

    private fun send(message: JsonObject): Boolean = newestOpen()?.send(message.toString()) ?: false

    @Synchronized private fun newestOpen(): WebSocket? = connections.lastOrNull { it.open }?.socket

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        if (url.encodedPath == "/classroom/request") {
            val connection = Connection(url, request.headers)
            synchronized(this) { connections += connection }
            return MockResponse().withWebSocketUpgrade(listener(connection))
        }
        val id = Regex("/classroom/(\\d+)/join").matchEntire(url.encodedPath)?.groupValues?.get(1)?.toLong()
        if (id == null || request.method != "POST") return MockResponse().setResponseCode(404)
        val body = parse(request.body.readUtf8()) ?: JsonObject()
        synchronized(this) {
            val offer = offers[id]
            val deviceId = body.value("deviceId")?.asString
            val code = when {
                failJoins > 0 -> 500.also { failJoins-- }
                offer == null -> 404
                id in expired || (id in joinedBy && joinedBy[id] != deviceId) -> 403
                else -> 200.also { joinedBy[id] = deviceId }
            }
            joins += Join(id, body, request.headers, code)
            if (code != 200) return MockResponse().setResponseCode(code)
            return MockResponse().setHeader("Content-Type", "application/json")
                .setBody(joinModel(id, offer!!, body).toString())
        }
    }

    /** A JoinClassroomModel built from the offer and the join request; unset fields stay null. */
    private fun joinModel(id: Long, offer: JsonObject, request: JsonObject) = JsonObject().apply {
        val room = offer.obj("room") ?: JsonObject()
        val question = offer.obj("question")
        addProperty("classroomId", id)
        add("roomId", room.get("roomId"))
        add("roomToken", room.get("roomToken"))
        addProperty("className", question?.value("topics")?.asJsonArray?.firstOrNull()?.asString ?: "")
        addProperty("waitingTime", room.value("waitingTime")?.asLong ?: 0L)
        addProperty("videoDelay", 0)
        addProperty("isTestCall", room.value("isTestCall")?.asBoolean ?: false)
        addProperty("isRecorded", room.value("isRecorded")?.asBoolean ?: false)
        add("capabilities", request.get("capabilities"))
        add("student", question?.get("student"))
        add("sessionType", offer.get("sessionType"))
        addProperty("currentTime", System.currentTimeMillis() + clockSkewMs)
    }

    private fun listener(connection: Connection) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            connection.socket = webSocket
            connection.open = true
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            connection.messages += text
            val message = parse(text)
            if (answerPings && message?.value("command")?.asString == "COMMAND_PING") {
                webSocket.send(JsonObject().apply {
                    addProperty("command", "COMMAND_PING")
                    add("id", message.get("id"))
                }.toString())
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            connection.open = false
            webSocket.close(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            connection.open = false
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connection.open = false
        }
    }

    private fun <T> await(timeoutMs: Long, found: () -> T?): T? {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            synchronized(this) { found() }?.let { return it }
            if (System.currentTimeMillis() >= end) return null
            Thread.sleep(10)
        }
    }

    private fun parse(text: String): JsonObject? =
        runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()

    private fun JsonObject.value(name: String): JsonElement? = get(name)?.takeUnless { it.isJsonNull }

    private fun JsonObject.obj(name: String): JsonObject? = value(name)?.takeIf { it.isJsonObject }?.asJsonObject
}

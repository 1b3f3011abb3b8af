// Stand-in for the realtime server: the Pusher protocol over WebSocket on loopback. It establishes
// connections, subscribes them to channels and publishes events to a channel's subscribers.
package stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class PusherServer(port: Int = 8090) : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
    private val channels = ConcurrentHashMap<WebSocket, MutableSet<String>>()

    init {
        isReuseAddr = true
    }

    private fun message(event: String, channel: String?, data: String) = JsonObject().apply {
        addProperty("event", event)
        channel?.let { addProperty("channel", it) }
        addProperty("data", data)
    }.toString()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        channels[conn] = ConcurrentHashMap.newKeySet()
        conn.send(message("pusher:connection_established", null, """{"socket_id":"1.${conn.hashCode()}","activity_timeout":120}"""))
    }

    override fun onMessage(conn: WebSocket, text: String) {
        val message = JsonParser.parseString(text).asJsonObject
        val data = message["data"]?.let { if (it.isJsonPrimitive) JsonParser.parseString(it.asString) else it }
        val channel = data?.takeIf { it.isJsonObject }?.asJsonObject?.get("channel")?.asString
        when (message["event"].asString) {
            "pusher:subscribe" -> {
                // This subscribes to any channel name without checking an auth signature, unlike
                // Pusher, which requires one for private- and presence- channels.
                channels[conn]?.add(channel!!)
                conn.send(message("pusher_internal:subscription_succeeded", channel, "{}"))
            }
            "pusher:unsubscribe" -> channels[conn]?.remove(channel)
            "pusher:ping" -> conn.send(message("pusher:pong", null, "{}"))
        }
    }

    /** Sends [event] with [data] to every connection subscribed to [channel]; gives how many. */
    fun publish(channel: String, event: String, data: String): Int {
        val subscribers = channels.filterValues { channel in it }.keys
        subscribers.forEach { it.send(message(event, channel, data)) }
        return subscribers.size
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        channels.remove(conn)
    }

    override fun onError(conn: WebSocket?, ex: Exception) = ex.printStackTrace()

    override fun onStart() {}
}

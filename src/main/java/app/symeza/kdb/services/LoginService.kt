/*
 * Keeps one realtime connection between start and stop. start reads the host, port, key, channel
 * and event from resources, connects, and binds PusherEventLogger to the event; stop disconnects.
 */
package app.symeza.kdb.services

import android.content.Context

import app.pusher.PusherEventLogger
import app.symeza.kdb.R

import com.pusher.client.Pusher
import com.pusher.client.PusherOptions

/** Listens for login events on the realtime server that the settings name, and logs them. */
class LoginService(private val context: Context) {
    private var pusher: Pusher? = null

    fun start() {
        val options = PusherOptions().setHost(context.getString(R.string.realtime_host))
            .setWsPort(context.getString(R.string.realtime_port).toInt()).setUseTLS(false)
        pusher = Pusher(context.getString(R.string.realtime_key), options).apply {
            connect()
            subscribe(context.getString(R.string.login_channel)).bind(context.getString(R.string.login_event), PusherEventLogger(0))
        }
    }

    fun stop() {
        pusher?.disconnect()
        // Cleared so that a later stop does nothing and start builds a fresh client.
        pusher = null
    }
}

/*
 * Stand-in for the Amplitude analytics client (Android), under the shrunk names the app's copy of
 * the session replay plugin uses: c_2 is the client, e_2 its configuration, v_2 its timeline with
 * the current session id. The client is built on the main thread after construction: it then gets
 * a device id and starts a session, and its job m completes. Plugins added with a(plugin) are set
 * up at once and flushed with flush().
 */
package s6

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/** The configuration: a is the API key, b the context, f whether the user opted out, n the server zone. */
class e_2(val a: String, val b: Context, val f: Boolean = false, val n: zone.ServerZone = zone.ServerZone.US)

/** The client's timeline; f is the current session id, -1 before a session starts. */
class v_2 : K6.l_2() {
    val f = AtomicLong(-1L)
}

/** The client's logger: keeps each line it is given. */
class AmplitudeLogger : app.logging.Logger {
    val lines: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun a(message: String) {
        lines += message
    }

    override fun debug(message: String) = a(message)
    override fun info(message: String) = a(message)
    override fun warn(message: String) = a(message)
    override fun error(message: String) = a(message)
    override fun getLevel() = app.logging.LogLevel.DEBUG
}

class c_2(val a: e_2) {
    val g: K6.l_2 = v_2()
    val m: CompletableJob = Job()
    val plugins = mutableListOf<K6.a_2>()
    private val logger = AmplitudeLogger()
    private var deviceId: String? = null

    init {
        Handler(Looper.getMainLooper()).post {
            deviceId = UUID.randomUUID().toString()
            (g as v_2).f.set(System.currentTimeMillis())
            m.complete()
        }
    }

    /** The device id, null until the client is built. */
    fun d(): String? = deviceId

    fun h(): AmplitudeLogger = logger

    /** Adds a plugin, setting it up with this client. */
    fun a(plugin: K6.a_2) {
        plugin.b(this)
        plugins += plugin
    }

    fun flush() = plugins.forEach { it.d() }
}

/* Stand-in for a player SDK type under its shrunk name (y8), as its single-dependency factory hands it on. */
package y8

/** The SDK's wrapped ExoPlayer (p_2), a playback/exoplayer/PlayerConfigHolder: d/h add and remove a listener, a runs a call on the player, f its playback state. */
open class p_2(player: androidx.media3.common.Player = exoplayer.IdlePlayer()) : playback.exoplayer.PlayerConfigHolder(player) {
    val listeners = mutableListOf<Any>()
    var playbackState = 1
    var playWhenReady = false
    var suppressionReason = 0

    fun d(listener: Any) {
        listeners.add(listener)
    }

    fun h(listener: Any) {
        listeners.remove(listener)
    }

    fun f(): Int = playbackState

    fun a(call: () -> Any?): Any? = call()

    /** The player's error, cleared by clearError; post runs a call on the player's (main) looper. */
    var error: Any? = null

    fun clearError() {
        error = null
    }

    fun post(call: () -> Unit) {
        android.os.Handler(android.os.Looper.getMainLooper()).post(call)
    }
}

/** A call on the wrapped player by kind: 17 its play-when-ready, 3 its suppression reason. */
class g_2(private val player: p_2, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        17 -> player.playWhenReady
        3 -> player.suppressionReason
        else -> null
    }
}

/*
 * Stand-in for the Bitmovin player SDK's ad view updater (its internal UI class under app.ads): the
 * view that shows the ad, and whether updates are suppressed; and the other UI internals under
 * app.ads that its player view and Web UI bridge use (config defaults, shutter and poster, the
 * JavaScript bridge's event lists and quoting, the controls-visibility listeners).
 */
package app.ads

import android.view.View
import android.widget.ImageView
import api.InternalPlayer
import app.logger.Logger
import app.playerview.PlayerViewConfig
import controls.ControlsVisibilityHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

class AdViewUpdater(var view: View?) {
    var suppressed = false

    fun isSuppressed() = suppressed
}

/** The SDK's IMA main-content observer: its host and the host's player (an id; released once). */
class ImaMainContentObserver(val host: Host) {
    class Host(var player: HostPlayer?)

    class HostPlayer(val id: String) {
        var released = false

        fun release() {
            released = true
        }
    }

    fun dispose() {
        host.player?.release()
    }
}

/** The player view config's defaults. */
object ConfigDefaults {
    val defaultConfig = PlayerViewConfig()
}

/** The shutter over the video until its first frame: the player it watches, handed to the shutter view (the renderer). */
class ShutterController(var player: InternalPlayer?, val view: View?, val invalidate: () -> Unit) {
    fun attachPlayer(player: InternalPlayer?) {
        this.player = player
        (view as? com.bitmovin.player.PlayerView)?.player = player
    }
}

/** The poster image shown before playback: the player it watches. */
class PosterController(val logger: Logger, val view: ImageView?, var player: InternalPlayer?)

/** The Web UI's JavaScript bridge: which event classes it forwards, and JavaScript string quoting. */
object JsBridge {
    val playerEventClasses: List<KClass<*>> = emptyList()
    val uiEventClasses: List<KClass<*>> = emptyList()

    fun quote(text: String) = "'$text'"

    fun escape(text: String) = text.replace("\\", "\\\\").replace("'", "\\'")
}

/** One of the controls-visibility handler's listeners (kind picks which). */
class VisibilityListener(val handler: ControlsVisibilityHandler, val kind: Int)

/** Combines requested visibility and suppression into whether the controls show. */
class VisibilityCombiner(val arity: Int, val continuation: Any?) : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(requested: Boolean, suppressed: Boolean) = requested && !suppressed
}

/** Collects the controls' visibility for the handler. */
class VisibilityCollector(val handler: ControlsVisibilityHandler, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.visible.collect { }
    }
}

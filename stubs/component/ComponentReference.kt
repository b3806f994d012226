/* Stand-in for the player SDK's reference to a built component (keeps the component), its component base (emitter,
 * dispatcher, listeners, current and pending items) and the session and subtitle components, which keep what they are given. */
package component

class ComponentReference(val component: Any?)

class ComponentDispatcher {
    val listeners = mutableListOf<Any>()
    fun register(listener: Any) { listeners.add(listener) }
}

open class ComponentBase(@JvmField val eventEmitter: event.EventEmitter) {
    @JvmField val dispatcher = ComponentDispatcher()
    @JvmField val componentListener = ComponentListener()
    @JvmField val selector = S2.r_2()
    @JvmField val selectionListener: Any = Any()
    @JvmField val adEventListener: (Any) -> Unit = {}
    @JvmField var currentItem: Any? = null
    @JvmField val pendingItems: MutableList<Any> = mutableListOf()
}

class ComponentSession(
    val sourceId: String, val scope: core.AssetLoader, val sourceProvider: app.collect.SourceProvider,
    val session: session.Session, val eventListener: events.EventListener2, val exoPlayer: playback.exoplayer.PlayerConfigHolder,
)

internal class SubtitleComponent(
    val sourceId: String, val session: session.Session, val liveConfig: live.LiveConfig,
    val subtitleSourceConfig: app.playback.ads.SubtitleSourceConfig, val playerEvents: playerevents.PlayerEvents, val eventListener: events.EventListener2,
)

class ComponentListener

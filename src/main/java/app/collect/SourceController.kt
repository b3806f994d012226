package app.collect

import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.source.SourceConfig
import emitter.PlayerEventEmitter
import kotlin.reflect.KClass
import source.PlayerSource
import state.LoadingState

/**
 * The player SDK's own source object (a SourceListener, as SourceProvider hands it out): the
 * config it was made from and its id in the playlist.
 * Components attached to the source are kept in its registry, one per class. SourceRegistry
 * attaches it: its own emitter, the bundle it is given, whether it is the active one and its
 * loading state, as the player sets them.
 */
class SourceController(
    val analyticsConfig: AnalyticsConfig?,
    val sourceConfig: SourceConfig,
    val sourceId: String,
) : PlayerSource, SourceListener {
    val registry = Registry()
    val eventEmitter = PlayerEventEmitter()
    var sourceBundle: SourceBundle? = null
    var isActive = false
    var loadingState = LoadingState.Unloaded
    var suppressEvents = false

    fun isActiveSource(): Boolean = isActive

    fun getSourceState(): LoadingState = loadingState

    override fun shouldSuppressEvents(): Boolean = suppressEvents

    override val id: String get() = sourceId
    override val config: SourceConfig get() = sourceConfig
    override val liveConfig = source.LiveTimeShiftOptions()
    override var attachment: source.SourceAttachment? = null
    /** Its own live config, else one built from the player's default live config. */
    fun getLiveConfig(): SourceLiveConfig = LiveConfigResolver.resolve(sourceConfig.liveConfig, LiveConfig())

    class Registry {
        val components = mutableMapOf<KClass<*>, Any>()

        fun register(component: Any) {
            components[component::class] = component
        }
    }
}

/** The source object under the name SourceRegistry lists it by. */
typealias Source = SourceController

/** The active source under the name the seek handling (ProcessorFunction kind 5) asks for it. */
fun SourceProvider.activeSource(): SourceListener? = findActiveSource()

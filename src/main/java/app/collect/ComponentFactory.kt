/*
 * Builds one of four player components from a resolved dependency and a wrapped instance, chosen
 * by kind: a time-shift config, a source-id sink, the shared cast context, or an event listener
 * wired to the player emitter. Each branch casts both inputs to the types it expects, so a
 * mismatched pairing fails with ClassCastException when get is called.
 */
package app.collect

import android.content.Context
import app.config.PlaylistConfiguration
import app.dependency.DependencyCreator
import app.event.EventEmitter2
import app.event.EventListener2
import app.inject.Factory
import app.inject.ProviderWrapper
import app.playlist.createSources
import app.state.ObservableValue
import app.state.Sink
import com.bitmovin.player.api.PlayerConfig
import com.google.android.gms.cast.framework.CastContext

// [kind] selects which component this shared factory creates.
class ComponentFactory(
    val dependency: Factory<*>,
    val source: ProviderWrapper<*>,
    val kind: Int
) : Factory<Any> {

    /**
     * Takes its arguments in the opposite order and fixes kind at 3, which reaches the else branch
     * that wires the emitter into the listener.
     */
    constructor(source: ProviderWrapper<*>, dependency: Factory<*>) : this(dependency, source, 3)

    override fun get(): Any {
        when (kind) {
            0 -> {
                val timeShiftSeeker = dependency.get() as TimeShiftSeeker
                val playerConfig = source.instance as PlayerConfig
                return TimeShiftConfig(timeShiftSeeker, playerConfig)
            }
            1 -> {
                val playerConfig = dependency.get() as PlayerConfig
                val playlistConfig = source.instance as PlaylistConfiguration

                // Only the ids are kept, and the reversed list is a live view over the same list,
                // so ids a, b, c give c, b, a.
                val sources = createSources(playlistConfig).map { it.sourceId }

                return Sink(
                    ObservableValue(sources),
                    ObservableValue(sources.asReversed()),
                    ObservableValue(playerConfig.g.d)
                )
            }
            2 -> {
                // The dependency creator is resolved but not needed to obtain the shared cast context.
                val dependencyCreator = dependency.get() as DependencyCreator
                val context = source.instance as Context

                return CastContext.getSharedInstance(context)
            }
            else -> {
                val emitter = source.instance as EventListener2
                val playerEventEmitter = dependency.get() as EventEmitter2
                emitter.playerEventEmitter = playerEventEmitter
                return emitter
            }
        }
    }
}

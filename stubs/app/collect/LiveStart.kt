/*
 * Stand-ins for the player SDK's internals that app/collect's live start reads.
 */
package app.collect

import com.bitmovin.player.api.PlayerConfig
import com.google.android.gms.cast.framework.CastContext
import com.bitmovin.player.api.source.SourceConfig

/*
 * Members of outside classes that app/collect/EventCollector.kt reads, as extensions of its own
 * package: a subtitle track's forced flag (the stand-in's tracks are not forced), a source
 * config's options (no start offset), a media client's queue, and LazyListState's static helper
 * of kind 23, which nothing in the app reaches.
 */
val com.bitmovin.player.api.media.subtitle.SubtitleTrack.isForced: Boolean get() = false

val SourceConfig.options: com.bitmovin.player.api.source.SourceOptions get() = com.bitmovin.player.api.source.SourceOptions()

private val queues = java.util.WeakHashMap<com.google.android.gms.cast.framework.RemoteMediaClient, com.google.android.gms.cast.framework.media.MediaQueue>()

val com.google.android.gms.cast.framework.RemoteMediaClient.mediaQueue: com.google.android.gms.cast.framework.media.MediaQueue
    get() = synchronized(queues) { queues.getOrPut(this) { com.google.android.gms.cast.framework.media.MediaQueue() } }

@Suppress("UNUSED_PARAMETER")
fun androidx.compose.foundation.lazy.LazyListState.Companion.e(state: androidx.compose.foundation.lazy.LazyListState, index: Int) {}

/** The SDK's cast player session: keeps the seventeen parts it is built from. */
class PlayerSession(
    val playbackContext: session.PlaybackContext,
    val castContext: CastContext,
    val castListener: cast.CastListener,
    val eventEmitter: event.EventEmitter2,
    val configService: ConfigService,
    val timeService: playback.TimeService,
    val adaptationSet: playback.AdaptationSet,
    val playerControls: PlayerControls,
    val bufferPolicy: buffering.BufferPolicy,
    val liveEdgeTracker: live.LiveEdgeTracker,
    val castRouter: cast.CastRouter,
    val castController: cast.CastController,
    val clockSource: clock.ClockSource,
    val subtitleRenderer: subtitles.SubtitleRenderer,
    val castTrackSelector: cast.CastTrackSelector,
    val audioPipeline: cast.AudioPipeline,
    val drmManager: cast.DrmManager,
)


class PlaybackStateBridge(val store: store.PlaybackContext, val eventEmitter: event.EventEmitter2, val config: config.PlayerConfigHolder)

/** Translates a playback exception into error info; the SDK's table is not held, so none is known. */
class ExoPlayerErrorTranslator {
    fun translate(exception: media.exoplayer.PlaybackException): Any? = null
}

/*
 * The live start's merged helpers as app/collect/PlaybackStateCollector.kt and SourceStateCollector.kt build them
 * (the SDK's compiled lambdas, held nowhere): the status collector hands each status to its handler, which calls the
 * controller's callback; the source's loading state and a constant flow feed the combiner, whose combined values the
 * predicate passes on to the collector. They keep what they are given and call what they are given.
 */
class ControllerCallback(val controller: LiveStartOffsetController, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}

class PlaybackStatusHandler(val kind: Int, val callback: (Any?) -> Unit, val controller: LiveStartOffsetController) : (Any?) -> Unit {
    override fun invoke(value: Any?) = callback(value)
}

class ForwardingCollector(val handler: (Any?) -> Unit, val kind: Int) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = handler(value)
}

class LoadingStateFlow<T>(upstream: kotlinx.coroutines.flow.Flow<T>, val kind: Int) : kotlinx.coroutines.flow.Flow<T> by upstream

object ConstantStateFlow : kotlinx.coroutines.flow.Flow<Unit> by kotlinx.coroutines.flow.flowOf(Unit)

class SourceStateCombiner(val controller: LiveStartOffsetController, val source: A9.f_2) :
    suspend (Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(status: Any?, seek: Any?, loading: Any?, constant: Any?): Any? = listOf(status, seek, loading, constant)
}

class StatePredicate(val kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = true
}

object CombinedStateCollector : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

/** The controller's source provider under the name SourceStateCollector reads it by. */
val LiveStartOffsetController.sourceRegistry: A9.r0_2 get() = sourceProvider

/** The live start's seek settings (A9.p0_2) as ComponentFactory builds them: the config's seek mode. */
class TimeShiftConfig(timeShiftSeeker: TimeShiftSeeker, val playerConfig: PlayerConfig) :
    A9.p0_2(timeShiftSeeker, playerConfig.playbackConfig.seekMode)

class SourceErrorTracker
/** The translator of source configs that ComponentFactory2 kind 7 takes: the SDK's config service, app/collect/PlayerSettings.kt (DependencyFactory kind 0). */
typealias SourceConfigTranslator = PlayerSettings

/** The remote and local playback services that app/collect/DependencyFactory.kt kinds 16-17 register with the time service. */
class RemotePlaybackService
class LocalPlaybackService

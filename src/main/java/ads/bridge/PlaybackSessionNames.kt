/*
 * app/collect/DefaultPlayer.kt as the playback session that PlayerImpl reads (source.PlaybackSession): its
 * playback is the active backend's, its components the local player's, its cast API the cast helper, its cast
 * bridge the cast player's remote player, and its VR service the DelegatingVrApi it builds.
 */
package ads.bridge

import app.collect.CastPlaybackAdapter
import app.collect.DefaultPlayer
import app.collect.SourceProvider
import source.AdAwarePlayback
import source.PlaybackComponents
import states.PlayerStates
import store.PlaybackContext

/** The playback of a backend: playing as the session's store says, seeks sent to the backend. */
class SessionPlayback(private val store: PlaybackContext, private val backend: PlayerBackend) {
    fun isPlaying(): Boolean = PlayerStates.isPlaying(store.playbackState.playerState.flow.value)

    fun isPaused(): Boolean = !isPlaying()

    fun seek(time: Double) = backend.seek(time)
}

internal fun DefaultPlayer.playback(): SessionPlayback = SessionPlayback(store, activePlayer)

internal fun DefaultPlayer.adAwarePlayback(): AdAwarePlayback = AdAwarePlayback(activePlayer)

internal val DefaultPlayer.playbackComponents: PlaybackComponents get() = PlaybackComponents(localSourceLoader.trackSelector, localPlayer)

internal val DefaultPlayer.castApi: cast.CastHandler? get() = castHelper

internal val DefaultPlayer.castBridge: CastPlaybackAdapter? get() = castController?.remotePlayer

internal val DefaultPlayer.vrService: vr.VrApi get() = playerApi

/** The remote player's playback, where the speed goes while casting. */
val CastPlaybackAdapter.remotePlayback: CastPlaybackAdapter get() = this

/** The session's active source, as the public player hands it out. */
fun SourceProvider.getActiveSource(): sourceapi.PlayerSource? = findActiveSource() as sourceapi.PlayerSource?

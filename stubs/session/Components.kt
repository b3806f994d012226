/*
 * Stand-in for the Bitmovin player SDK's generated Dagger components of a playback session: the
 * holder hands out the source-component factory (its kind picks the parent pair), and a source
 * component provides the source's bundle.
 */
package session

import javax.inject.Provider

open class PlayerComponentImpl
open class AdPlayerComponentImpl
open class BasePlayerComponentImpl
open class CastPlayerComponentImpl
open class PlaybackSessionComponentImpl
open class AdPlaybackSessionComponentImpl
open class BasePlaybackSessionComponentImpl
open class CastPlaybackSessionComponentImpl
open class ExtendedPlaybackSessionComponentImpl

class SourceComponentFactory(val kind: Int, val playerComponent: Any, val sessionComponent: Any)

class PlayerComponentHolder(private val factory: SourceComponentFactory) {
    fun sourceComponentFactory(): SourceComponentFactory = factory
}

class SourceComponentImpl(
    val playerComponent: Any,
    val sessionComponent: Any,
    val sourceId: String,
    val eventEmitter: Any,
    val liveConfig: Any,
) {
    val sourceBundleProvider: Provider<Any> = Provider { app.collect.SourceBundle() }
}

class PlaybackContext

/** The SDK's playback session of a playlist (DefaultPlayer): disposed when the playlist goes. */
interface PlayerSession : f8.a_2

class SessionCastHandler(val castListener: castmessaging.CastListener, val eventEmitter: event.EventEmitter2, val service: app.collect.PlaybackService)
class SessionEventHandler(val assetLoader: scope.AssetLoader, val session: store.Session, val listener: event.EventListener2)

class Session

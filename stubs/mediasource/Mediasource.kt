/* Stand-in for the Bitmovin player SDK's media source parts (package mediasource), as the player graphs call it. */
package mediasource

/** The media source builder that ComponentFactory2 kind 7 takes: the player's DRM session managers per source (AppComponent's support binding). */
typealias MediaSourceBuilder = drm.DrmSessionManagerCache
class MediaSourceProvider(val builder: MediaSourceBuilder, val context: android.content.Context, val translator: app.collect.SourceConfigTranslator, val eventEmitter: emitter.EventEmitter, val loadControl: loader.LoadControlProvider)
class SourceMediaService(val sourceId: String, val scope: coroutine.MainThreadScope, val store: store.SourceStore, val eventEmitter: emitter.SourceEventEmitter, val exoPlayer: playback.WrappedExoPlayer)

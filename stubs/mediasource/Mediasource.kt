/* Stand-in for the Bitmovin player SDK's media source parts (package mediasource), as the player graphs call it. */
package mediasource

class MediaSourceBuilder
class MediaSourceProvider(val builder: MediaSourceBuilder, val context: android.content.Context, val translator: app.collect.SourceConfigTranslator, val eventEmitter: emitter.EventEmitter, val loadControl: loader.LoadControlProvider)
class SourceMediaService(val sourceId: String, val scope: coroutine.MainThreadScope, val store: store.SourceStore, val eventEmitter: emitter.SourceEventEmitter, val exoPlayer: playback.WrappedExoPlayer)

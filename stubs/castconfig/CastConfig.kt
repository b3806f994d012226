/* Stand-in for the Bitmovin player SDK's cast config (package castconfig), as app/collect/ServiceFactory.kt builds it: it keeps what it is given. */
package castconfig

class CastConfig(val store: store.PlaybackContext, val exoPlayer: playercommands.PlayerConfigHolder, val eventEmitter: emitter.EventEmitter2, val sourceProvider: app.collect.PlaybackService)

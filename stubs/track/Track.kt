/* Stand-in for the Bitmovin player SDK's track parts (package track), as the player graphs call it. */
package track

class TrackTranslator
class TrackService(val eventEmitter: emitter.EventEmitter, val sourceProvider: app.collect.SourceProvider, val holder: selection.TrackSelectorHolder, val configService: config.ConfigService, val translator: TrackTranslator)

/** A source's track loader as app/collect/PlayerServiceProvider.java kind 3 builds it, keeping what it is given. */
class TrackSource
class TrackLoader(
    val sourceId: String, val session: session.Session, val scope: core.AssetLoader, val trackSource: TrackSource,
    val playerConfigHolder: config.PlayerConfigHolder, val eventListener: events.EventListener2, val timing: timing.Timing,
)

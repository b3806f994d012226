/* Stand-in for the Bitmovin player SDK's track parts (package track), as the player graphs call it. */
package track

class TrackTranslator
class TrackService(val eventEmitter: emitter.EventEmitter, val sourceProvider: app.collect.SourceProvider, val holder: selection.TrackSelectorHolder, val configService: config.ConfigService, val translator: TrackTranslator)

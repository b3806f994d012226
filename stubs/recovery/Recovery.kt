/* Stand-in for the Bitmovin player SDK's error recovery (package recovery), as the player graphs call it. */
package recovery

internal class PlayerErrorService(val sourceProvider: app.collect.SourceProvider, val deficiencyService: deficiency.DeficiencyService, val exoPlayer: playback.WrappedExoPlayer, val recovering: app.collect.ErrorRecoveringService, val tracker: app.collect.SourceErrorTracker)

/* Stand-in for the Bitmovin player SDK's quality parts (package quality), as the player graphs call it. */
package quality

class VideoQualityService(val scope: coroutine.MainThreadScope, val meter: bandwidth.BandwidthMeterProvider, val handler: deficiency.DeficiencyHandler, val exoListeners: listener.ExoPlayerListenerRegistry, val analyticsListeners: listener.AnalyticsListenerRegistry)
class QualityController() {
    constructor(metricsSource: bandwidth.MetricsSource, eventEmitter: event.EventEmitter) : this()
}
class QualityControl(val timeService: playback.TimeService, val controller: QualityController, val eventEmitter: emitter.EventEmitter2, val scope: scopes.SourceScope)

/** The SDK's playback quality translator, which DefaultPlayer disposes. */
class QualityTranslator : f8.a_2 {
    override fun dispose() {}
}

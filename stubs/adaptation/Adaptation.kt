/* Stand-in for the Bitmovin player SDK's adaptation logic (package adaptation), as app/collect/DependencyFactory.kt kind 11 builds it. */
package adaptation

class AdaptationLogic(val sourceRegistry: core.SourceRegistry, val playbackService: app.collect.PlaybackService)

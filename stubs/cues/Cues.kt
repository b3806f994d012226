/* Stand-in for the Bitmovin player SDK's cue parts (package cues), as the player graphs call it. */
package cues

class CueController(val scope: scope.CoroutineScope, val tracks: tracks.TrackRegistry, val manifest: adtracking.ManifestSource)
class CueLoader(val sourceId: String, val sourceProvider: app.collect.PlaybackService, val metadata: subtitles.MetadataProvider, val requestor: adrequests.AdsRequestor)

/*
 * A DASH manifest's adaptation set: media3's.
 */
package manifest

typealias AdaptationSet = androidx.media3.exoplayer.dash.manifest.AdaptationSet

/*
 * The shrunk name of media3's DASH manifest (EmsgEventProcessor, EmsgMetadataSource).
 */
package A2

typealias c_2 = androidx.media3.exoplayer.dash.manifest.DashManifest

/** The shrunk name of media3's multi-segment DASH representation (PlayerImpl's DASH thumbnails). */
typealias k_2 = androidx.media3.exoplayer.dash.manifest.Representation.MultiSegmentRepresentation

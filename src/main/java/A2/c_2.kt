/*
 * The shrunk name of media3's DASH manifest (EmsgEventProcessor, EmsgMetadataSource).
 */
package A2

typealias c_2 = androidx.media3.exoplayer.dash.manifest.DashManifest

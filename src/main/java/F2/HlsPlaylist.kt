/*
 * The player's HLS playlist types under their shrunk names, with the SCTE-35 tags that its
 * playlist parser keeps: an HLS manifest (b = its media playlist), a media playlist (w = its SCTE
 * tags) and one tag (a = the tag name, b = its time in milliseconds, c = the tag's value).
 */
package F2

class HlsManifest(val b: k_2?)

class k_2(val w: List<u_2>)

data class u_2(val a: String, val b: Long, val c: String?)

/*
 * A video-analytics session: the statistics reported for it.
 */
package analytics

class CastSession {
    val stats = CastStats()
}

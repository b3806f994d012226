/*
 * A subtitle renderer whose shown time span DispatchFunction moves: kind 1 sets its start, other
 * kinds its end.
 */
package subtitles

interface SubtitleRenderer {
    fun updateStart(time: Double)

    fun updateEnd(time: Double)
}

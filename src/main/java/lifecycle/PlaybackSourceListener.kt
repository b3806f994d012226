/*
 * A playback service of the player that stops its work on dispose.
 */
package lifecycle

interface PlaybackSourceListener {
    fun dispose()
}

/*
 * Common base of the thumbnail playlist kinds (WebVtt, ImageMediaPlaylist); it holds nothing itself.
 */
package playlist

abstract class PlaylistBase {
    companion object {
        /** The graphs' playlist binding (AppComponent2's limit, PlaybackComponent): a provider of no playlist. */
        @JvmField val INSTANCE: sc.e_2<Any?> = sc.b_2.a(null)
    }
}

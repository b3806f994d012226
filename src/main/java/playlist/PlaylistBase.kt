/*
 * Common base of the thumbnail playlist kinds (WebVtt, ImageMediaPlaylist); it holds nothing itself.
 */
package playlist

abstract class PlaylistBase

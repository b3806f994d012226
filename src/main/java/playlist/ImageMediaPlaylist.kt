/*
 * Value type for a base URI and a list of playlists. Equality, hashing and the text form use
 * exactly these two fields, so equal instances always hash alike.
 */
package playlist

class ImageMediaPlaylist (
  public val baseUri: String,
  public val playlists: ArrayList<*>
) : PlaylistBase() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageMediaPlaylist) return false
    val playlist = other
    val otherBaseUri = playlist.baseUri
    if (this.baseUri != otherBaseUri) return false
    if (playlists != playlist.playlists) return false
    return true
  }
  override fun hashCode(): Int {
    // The hash is 31 times the URI hash plus the list hash. For example, a URI hash of 2 and a
    // list hash of 5 give 67.
    val result = baseUri.hashCode() * 31
    return playlists.hashCode() + result
  }
  override fun toString() = "ImageMediaPlaylist(baseUri=$baseUri, playlists=$playlists)"
}

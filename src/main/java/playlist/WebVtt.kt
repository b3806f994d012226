/*
 * Wraps one URL. Equality, hashing and the text form depend only on that URL, so equal URLs make
 * equal objects.
 */
package playlist

class WebVtt (
  val url: String
) : PlaylistBase() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WebVtt) return false
    val webVtt = other
    if (url != webVtt.url) return false
    return true
  }
  override fun hashCode() = url.hashCode()
  override fun toString() = "WebVtt(url=$url)"
}

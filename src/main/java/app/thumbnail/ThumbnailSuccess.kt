/*
 * A successful outcome holding a thumbnail that may be null, printed as Success(thumbnail=...).
 */
package app.thumbnail

import app.result.Outcome
import media.thumbnail.Thumbnail

data class ThumbnailSuccess(val thumbnail: Thumbnail?) : Outcome<Thumbnail?>() {
  override fun toString(): String = "Success(thumbnail=$thumbnail)"
}

/*
 * A failed outcome carrying only a message, printed as Failure(message=...).
 */
package app.thumbnail

import app.result.Outcome

data class ThumbnailFailure(val message: String) : Outcome<Nothing>() {
  override fun toString(): String = "Failure(message=$message)"
}

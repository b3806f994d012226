/*
 * The result of an operation: a success holding a value or a failure holding a message
 * (app/thumbnail ThumbnailSuccess and ThumbnailFailure).
 */
package app.result

abstract class Outcome<out T> {
    companion object {
        /** Whether a track map's period key is the given wrapped period uid (a matcher R8 merged under this name). */
        fun matchesPeriod(key: Any?, uid: Any): Boolean = key == uid
    }
}

package app.collect

/** How a cast load ended (CastDelegate.loadMedia). */
sealed class CastResult

object CastResultSuccess : CastResult()

/** No session to load on, or the receiver refused the media. */
class CastResultFailure(val reason: String) : CastResult()

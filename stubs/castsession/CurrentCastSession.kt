// Stand-in for the Bitmovin player SDK's lookup of the current Google Cast session from a cast context.
package castsession

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

fun getCurrentCastSession(castContext: CastContext?): CastSession? = castContext?.sessionManager?.currentCastSession

/** The holder of the cast context whose session's volume the player syncs. */
class CastSessionSource(val castContext: CastContext?)
/** The current cast session of a cast context, for Java callers. */
object CastSessions {
    @JvmStatic
    fun currentSession(castContext: CastContext?): CastSession? = getCurrentCastSession(castContext)
}

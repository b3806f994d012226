// Stand-in for the Bitmovin player SDK's lookup of the current Google Cast session from a cast context.
package castsession

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

fun getCurrentCastSession(castContext: CastContext?): CastSession? = castContext?.sessionManager?.currentCastSession

/** The holder of the cast context whose session's volume the player syncs; the player's cast lifecycle handle. */
class CastSessionSource(val castContext: CastContext?) : casting.LifecycleHandle() {
    /** As app/collect/ServiceFactory.kt kind 15 builds it: the scope, the store and the emitter aren't read. */
    constructor(scope: scopes.PlayerScope, store: store.SourceRegistry, eventEmitter: emitter.EventEmitter2, castContext: CastContext?) : this(castContext)
}
/** The current cast session of a cast context, for Java callers. */
object CastSessions {
    @JvmStatic
    fun currentSession(castContext: CastContext?): CastSession? = getCurrentCastSession(castContext)
}

/** The SDK's cast session manager, as app/collect/ServiceFactory.kt builds it: it keeps what it is given. */
class CastSessionManager(val castContext: CastContext, val sourceProvider: app.collect.PlaybackService, val store: store.SourceRegistry, val scope: scopes.SourceScope)

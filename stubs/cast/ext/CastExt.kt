/* Stand-in for the player SDK's cast extension: the media client of the cast context's current session, if any. */
package cast.ext

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.RemoteMediaClient

fun CastContext.currentRemoteMediaClient(): RemoteMediaClient? = castsession.getCurrentCastSession(this)?.remoteMediaClient

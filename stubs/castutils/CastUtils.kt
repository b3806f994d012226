/* Stand-in for the Bitmovin player SDK's cast helper: the current cast session's media client, if any. */
package castutils

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient

fun Context.currentRemoteMediaClient(): RemoteMediaClient? =
    runCatching { CastContext.getSharedInstance(this) }.getOrNull()?.sessionManager?.currentCastSession?.remoteMediaClient

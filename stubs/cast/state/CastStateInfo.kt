/*
 * Stand-in for the player SDK's current cast state: the Cast framework's state (CastState's numbers) of the shared
 * cast context, or no devices while none was made. It follows that context's sessions.
 */
package cast.state

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState

class CastStateInfo(val connectionState: Int)

fun currentCastState(): CastStateInfo = CastStateInfo(CastContext.getSharedInstance()?.getCastState() ?: CastState.NO_DEVICES_AVAILABLE)

// Stand-in for the Bitmovin player SDK's check whether casting is active (a connected cast device).
package castchecks

import cast.CastConnectionState

object CastStateChecks {
    fun isActive(state: CastConnectionState): Boolean = state == CastConnectionState.Connected
}

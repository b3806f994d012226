// Stand-in for the Bitmovin player SDK's check of an active cast connection.
package util

import cast.CastConnectionState

fun isCastActive(state: CastConnectionState): Boolean = state != CastConnectionState.Disconnected

/* Stand-in for the Bitmovin player SDK's period uids (package app.period), as the player graphs call it. */
package app.period

import android.util.Pair

data class PairPeriodUid(val uid: Pair<*, *>)
data class SinglePeriodUid(val uid: Any)

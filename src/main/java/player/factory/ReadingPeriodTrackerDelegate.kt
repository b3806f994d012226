/*
 * Implements q by forwarding every f call unchanged to the wrapped tracker.
 */
package player.factory

import P2.G_2
import q2.t_2
import x2.j_2
import x2.q

class ReadingPeriodTrackerDelegate(
    val tracker: q,
) : j_2(t_2.a), q {

    override fun f(accountId: Int, g: G_2) {
        tracker.f(accountId, g)
    }
}

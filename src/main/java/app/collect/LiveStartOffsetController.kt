/*
 * Starts two jobs, A9.v_2 and A9.x_2, in a scope derived from the given coroutine scope and named
 * for this service; dispose passes that scope to Tf.J_2.h.
 */
package app.collect

import A9.p0_2
import A9.r0_2

class LiveStartOffsetController(
    val store: I9.v_2,
    val sourceProvider: r0_2,
    coroutineScope: y9.a_2,
    val timeShiftService: TimeShiftSeeker,
    val liveEdgeProvider: S9.l_2,
    val timeService: S9.f_2,
    val startPositionHolder: p0_2,
) : f8.a_2 {

    var startOffsetApplied: Boolean = false

    val scope: e8.a_2 = z0.c_2.D(coroutineScope, "LocalStartOffsetService")

    init {
        Tf.J_2.B(scope, null, null, A9.v_2(this, null), 3)
        Tf.J_2.B(scope, null, null, A9.x_2(this, null), 3)
    }

    override fun dispose() {
        Tf.J_2.h(scope, null)
    }
}

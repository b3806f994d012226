/*
 * Carries the context and logger; scheduler and transport stay null until assigned.
 */
package app.replay

import android.content.Context

class ReplayContext(val context: Context, val logger: ReplayLogger) {
    var scheduler: Xa.B_2? = null
    var transport: U5.h_2? = null
}

/*
 * Stand-in for Compose foundation's internal text-field node that kind 2 of
 * app/consent/ui/DetailActionLambda.kt (an R8 merge) asks for its IME-action events (i): a shared
 * flow, or null while none listens. Nothing in the app builds that kind; this only lets the merged
 * class compile.
 */
package M

import kotlinx.coroutines.flow.MutableSharedFlow

class f_2(private val events: MutableSharedFlow<Unit>?) {
    fun i(): MutableSharedFlow<Unit>? = events
}

/**
 * Compose UI's internal view of an embedded Android view (t_2: its owner T() and view b) and the
 * API-34 helper h_2 that hands the view to its owner (kind 10 of app/collect/EventCollector.kt);
 * nothing in the app builds them.
 */
class t_2(@JvmField val b: Any) {
    fun T(): Any? = null
}

class h_2 {
    fun a(owner: Any?, view: android.view.View) {}

    companion object {
        @JvmField
        val a = h_2()
    }
}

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

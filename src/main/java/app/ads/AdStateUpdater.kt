/*
 * Writes the ad flag of an AdStateHolder from player events, with kind choosing how each event is
 * read: kind 0 sets it true, and the other kinds derive it from the event's ad.
 */
package app.ads

import app.adstate.AdStateHolder
import kotlinx.coroutines.flow.update

class AdStateUpdater(val state: AdStateHolder, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            value as I7.a_2
            state.mutableAdFlag.update { true }
            Unit
        }
        1 -> {
            val event = value as I7.f_2
            state.mutableAdFlag.update {
                // A null b, a null or empty list, or a first entry that is not an e9.m all make
                // the flag false.
                val firstAd = event.b?.c()?.firstOrNull()
                (firstAd as? e9.m)?.c()?.a == true
            }
            Unit
        }
        else -> {
            val event = value as I7.p_2
            state.mutableAdFlag.update {
                (event.i as? e9.m)?.c()?.a == true
            }
            Unit
        }
    }
}

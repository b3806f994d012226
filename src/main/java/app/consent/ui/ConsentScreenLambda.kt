/*
 * Re-runs the consent screen composable with the arguments captured when it was first composed, so
 * the composition can restart it on its own. The response, text, enabled flag and both callbacks
 * pass through unchanged; only the composer and the change flags come from the call.
 */
package app.consent.ui

import W.a0
import androidx.compose.runtime.Composer
import app1001.common.domain.model.consent.ConsentUserResponse
import consent.ConsentComposables
import me.a

/**
 * Restart lambda that re-invokes the consent screen composable with updated change flags.
 * Several lambdas share this class and are told apart by [index].
 */
class ConsentScreenLambda(
    val response: ConsentUserResponse?,
    val text: String?,
    val isEnabled: Boolean,
    val onConfirm: Ae.k_2<Any?, Any?>?,
    val onDismiss: Ae.k_2<Any?, Any?>?,
    val changed: Int,
    val index: Int
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * All four branches are identical, so index never changes the result. p1 must be a Composer or
     * the cast throws, p2 is never read, and the return value is always me.B_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val composer = p1 as Composer
                // changed or 1 sets the lowest bit before the flags go through W.d_2.a0, so a
                // stored 6 becomes 7 while 7 stays 7.
                val updatedChanged = W.d_2.a0(changed or 1)
                val confirm = onConfirm
                val dismiss = this.onDismiss
                ConsentComposables.ConsentScreen(response, text, isEnabled, confirm, dismiss, composer, updatedChanged)
                return me.B_2.a
            }
            1 -> {
                val composer = p1 as Composer
                val updatedChanged = W.d_2.a0(changed or 1)
                val confirm = onConfirm
                val dismiss = this.onDismiss
                ConsentComposables.ConsentScreen(response, text, isEnabled, confirm, dismiss, composer, updatedChanged)
                return me.B_2.a
            }
            2 -> {
                val composer = p1 as Composer
                val updatedChanged = W.d_2.a0(changed or 1)
                val confirm = onConfirm
                val dismiss = this.onDismiss
                ConsentComposables.ConsentScreen(response, text, isEnabled, confirm, dismiss, composer, updatedChanged)
                return me.B_2.a
            }
            else -> {
                val composer = p1 as Composer
                val updatedChanged = W.d_2.a0(changed or 1)
                val confirm = onConfirm
                val dismiss = this.onDismiss
                ConsentComposables.ConsentScreen(response, text, isEnabled, confirm, dismiss, composer, updatedChanged)
                return me.B_2.a
            }
        }
    }
}

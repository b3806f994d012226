package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

/**
 * A platform modifier that the error text under the phone field passes its padding through; the
 * call names nothing else, so the modifier goes on as it is.
 */
object a_2 {
    @JvmStatic
    fun a(modifier: Modifier): Modifier = modifier
}

package K

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.input.KeyboardType

/** KeyboardOptions with the keyboard type given by its value (1: text). */
object c0_2 {
    @JvmStatic
    fun a(keyboardType: Int): KeyboardOptions =
        KeyboardOptions(keyboardType = if (keyboardType == 1) KeyboardType.Text else KeyboardType.Unspecified)
}

/**
 * One-argument functions merged by kind. Kind 24 is the sheet's graphics layer: it shrinks with
 * the predictive-back progress that the animatable holds. Kind 29 hands the panel's selected item
 * to its dispatcher as a selection.
 */
class t0_2(private val captured: Any?, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            24 -> {
                val progress = (captured as Animatable<Float, AnimationVector1D>).value
                val layer = argument as GraphicsLayerScope
                layer.scaleX = 1f - progress / 10f
                layer.scaleY = 1f - progress / 10f
            }
            29 -> (captured as (Any?) -> Any?).invoke(panel.PanelAction.Select(argument))
        }
        return Unit
    }
}

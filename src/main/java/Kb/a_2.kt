package Kb

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/** A modifier extension under its shrunk name: S = fillMaxSize; G whether a playback status counts as playing. */
object a_2 {
    /** Play, Playing and Stalled (playing, waiting for data) count as playing. */
    @JvmStatic
    fun G(status: M9.a_2): Boolean = status == M9.a_2.Play || status == M9.a_2.Playing || status == M9.a_2.Stalled

    @JvmStatic
    fun S(modifier: Modifier): Modifier = modifier.fillMaxSize()
}

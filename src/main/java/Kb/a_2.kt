package Kb

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/** A modifier extension under its shrunk name: S = fillMaxSize. */
object a_2 {
    @JvmStatic
    fun S(modifier: Modifier): Modifier = modifier.fillMaxSize()
}

package uicore

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** The empty modifier that compiled code starts each chain from. */
object IconSize {
    val base: Modifier = Modifier
}

/** Alignment's constants as compiled code reads them. */
object Alignments {
    val start = Alignment.Start
    val top = Alignment.Top
    val centerVertically = Alignment.CenterVertically
}

/** Resolves a modifier's composed parts for the node being emitted. */
object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

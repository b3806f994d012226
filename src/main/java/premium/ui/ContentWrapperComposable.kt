/*
 * Invokes the given ComposableLambda directly with currentComposer and a trailing integer, inside
 * a wrapper picked by slot. The number of arguments differs by branch: slots 0 and 1 pass none
 * beyond those two, slot 4 passes q0_2.a, slot 5 passes Modifier and the fallback passes the
 * Column scope. The content must therefore accept the parameters that match its slot.
 */
package premium.ui

import C.q0_2
import P.g1_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app1001.ui.compose.ContentContainer

/**
 * Обёртки содержимого, выбираемые по номеру слота.
 */
@Suppress("MagicNumber")
@Composable
fun ContentWrapperComposable(
    slot: Int,
    content: ComposableLambda,
) {
    when (slot) {
        0 -> {
            content.invoke(currentComposer, 0)
        }

        1 -> {
            // The Box makes its content at least g1_2.a wide and tall and centres anything
            // smaller.
            Box(
                modifier = Modifier.defaultMinSize(minWidth = g1_2.a, minHeight = g1_2.a),
                contentAlignment = Alignment.Center,
            ) {
                content.invoke(currentComposer, 0)
            }
        }

        2 -> {
            ProvideTextStyle(MaterialTheme.typography.button) {
                // Slot 2 recurses into slot 1, so it gets the same min-size centred box with the
                // button text style applied.
                ContentWrapperComposable(1, content)
            }
        }

        3 -> {
            ContentContainer(content)
        }

        4 -> {
            content.invoke(q0_2.a, currentComposer, 0)
        }

        5 -> {
            content.invoke(Modifier, currentComposer, 54)
        }

        else -> {
            Column {
                // Any slot outside 0..5 places the content in a Column and passes that scope as
                // its first argument.
                content.invoke(this, currentComposer, 6)
            }
        }
    }
}

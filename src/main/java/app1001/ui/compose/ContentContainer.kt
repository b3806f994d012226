package app1001.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/** Hosts a compiled content lambda in a plain box (premium/ui/ContentWrapperComposable slot 3). */
@Composable
fun ContentContainer(content: ComposableLambda) {
    Box {
        content.invoke(currentComposer, 0)
    }
}

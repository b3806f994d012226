/*
 * Adds a graphics layer to a modifier, treating the untyped block as its scope lambda.
 */
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** graphicsLayer(block). */
object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, block: Function1<*, *>): Modifier = modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)
}

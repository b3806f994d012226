@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalComposeUiApi::class)

package nodes

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

/** The layout node's constructor and setters, as compiled layout code reads them. */
object NodeFactory {
    val create: () -> Any = ComposeUiNode.Constructor
    val setMeasurePolicy: Any = ComposeUiNode.SetMeasurePolicy
    val setLocalMap: Any = ComposeUiNode.SetResolvedCompositionLocals
    val setCompositeKeyHash: Any = ComposeUiNode.SetCompositeKeyHash
    val setModifier: Any = ComposeUiNode.SetModifier
}

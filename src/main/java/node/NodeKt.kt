// Compose UI's node classes and helpers under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt) uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalComposeUiApi::class)

package node

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates

typealias DelegatableNode = androidx.compose.ui.node.DelegatableNode

/** DelegatableNodeKt / TraversableNodeKt. */
object NodeKt {
    @JvmStatic
    fun requireLayoutCoordinates(node: DelegatableNode): LayoutCoordinates = node.requireLayoutCoordinates()

    @JvmStatic
    fun findNearestAncestor(node: DelegatableNode, key: Any?): TraversableNode? = node.findNearestAncestor(key)
}

/** ComposeUiNode.Companion: the layout node's factory and the setters that Layout applies to it. */
internal object UiNode {
    @JvmField
    val Constructor: () -> ComposeUiNode = ComposeUiNode.Constructor

    @JvmField
    val SetMeasurePolicy = ComposeUiNode.SetMeasurePolicy

    @JvmField
    val SetResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals

    @JvmField
    val SetCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash

    @JvmField
    val SetModifier = ComposeUiNode.SetModifier
}

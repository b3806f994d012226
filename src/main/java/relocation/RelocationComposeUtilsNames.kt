// foundation's bring-into-view parents under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt) uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package relocation

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.foundation.relocation.defaultBringIntoViewParent
import androidx.compose.ui.node.DelegatableNode

internal typealias BringIntoViewParent = androidx.compose.foundation.relocation.BringIntoViewParent

/** The traversal key under which bring-into-view responders are found among a node's ancestors. */
object BringIntoViewKeys {
    @JvmField
    val TraverseKey: Any = BringIntoViewResponderNode.TraverseKey
}

/** The parent used when no responder is above a node: the platform's own (the view's requestRectangleOnScreen). */
internal fun DefaultBringIntoViewParent(node: DelegatableNode): BringIntoViewParent = node.defaultBringIntoViewParent()

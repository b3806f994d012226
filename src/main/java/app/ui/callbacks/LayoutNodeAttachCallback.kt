/*
 * Ties one view holder to one layout node, and caseIndex picks the step. An arriving owner
 * attaches the holder's view, and the other cases call k_2.d for the pair; the last case also
 * reports an interop layout change.
 */
package app.ui.callbacks

import F0.W_2
import F0.s_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.internal.Lambda

class LayoutNodeAttachCallback(
    @JvmField val androidViewHolder: o_2,
    @JvmField val layoutNode: LayoutNode,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val owner: Owner? = p as Owner?
                val androidComposeView: AndroidComposeView? = owner as? AndroidComposeView
                val androidViewHolder = androidViewHolder
                androidComposeView?.addAndroidView(androidViewHolder, layoutNode)
                // The view is added only when the holder is not already its parent, so repeated
                // attaches don't add it twice.
                if (androidViewHolder.getView().parent != androidViewHolder) {
                    androidViewHolder.addView(androidViewHolder.getView())
                }
            }

            1 -> {
                p as W_2?
                k_2.d(androidViewHolder, layoutNode)
            }

            else -> {
                p as s_2?
                val androidViewHolder = androidViewHolder
                k_2.d(androidViewHolder, layoutNode)
                androidViewHolder.c.onInteropViewLayoutChange(androidViewHolder)
            }
        }
        return Unit
    }
}

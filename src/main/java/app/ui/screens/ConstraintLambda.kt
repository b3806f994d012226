/*
 * Makes an element span its parent's width and sit just below the parent's bottom edge.
 */
package app.ui.screens

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintLambda : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        val anchors = it.parent
        it.start.linkTo(anchors.start)
        it.top.linkTo(anchors.bottom)
        it.end.linkTo(anchors.end)
    }

    companion object {
        val INSTANCE = ConstraintLambda()
    }
}

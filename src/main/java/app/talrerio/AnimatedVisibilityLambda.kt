/*
 * Composable content picked by an integer kind: kind 0 draws showContent and any other kind draws
 * Footer.
 */
package app.talrerio

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.voucher.ui.Footer
import app.talrerio.ui.showContent

class AnimatedVisibilityLambda(private val kind: Int) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        when (kind) {
            0 -> showContent()
            else -> Footer()
        }
    }

    companion object {
        /**
         * The two shared instances: the enter one draws showContent, and the exit one (kind 1)
         * falls to the else branch and draws Footer.
         */
        val enterInstance: AnimatedVisibilityLambda = AnimatedVisibilityLambda(0)
        val exitInstance: AnimatedVisibilityLambda = AnimatedVisibilityLambda(1)
    }
}

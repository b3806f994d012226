/*
 * Composable button content chosen by kind. Kinds 0 and 2 draw only a BackButton for the
 * navigation item. Kind 1 and every other kind draw a LabeledButton at the default icon size, with
 * a BackButton as its icon. Its label is the enter-voucher string for kind 1 and the enter-code
 * string otherwise.
 */
package app.managesubscription

import androidx.compose.runtime.Composable
import app.navigation.graph.NavigationItem
import app.ui.button.BackButton
import app.ui.button.LabeledButton
import app.ui.icon.IconSize
import app.ui.layout.size
import app.ui.resources.string

class ContentLambda(private val kind: Int, private val item: NavigationItem?) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> BackButton(item)
            1 -> {
                val modifier = size(IconSize.Default)
                val string = string(R.string.enter_voucher)
                LabeledButton(
                    modifier = modifier,
                    icon = { BackButton(item) },
                    label = string,
                )
            }

            2 -> BackButton(item)
            else -> {
                val modifier = size(IconSize.Default)
                val string = string(R.string.enter_code)
                LabeledButton(
                    modifier = modifier,
                    icon = { BackButton(item) },
                    label = string,
                )
            }
        }
    }
}

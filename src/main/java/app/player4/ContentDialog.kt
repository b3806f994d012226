package app.player4

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import mobile.app.R

/**
 * The premium action row's login prompt (premium/ui/PremiumScreenComposable.kt): the content's
 * provider and a sign-in button that runs onClick while enabled.
 */
@Composable
fun VideoPlayerHelper.Companion.LoginPrompt(
    modifier: Modifier,
    layoutDirection: LayoutDirection,
    providerName: String,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick, enabled = isEnabled, modifier = modifier.testTag("login_prompt")) {
        Text(if (providerName.isEmpty()) stringResource(R.string.sign_in) else "${stringResource(R.string.sign_in)} · $providerName")
    }
}

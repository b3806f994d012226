/*
 * Draws the premium row's subscribe button, labelled from a string resource, and passes each click
 * to onClick.
 */
package app1001.ui.compose

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import mobile.app.R

/** The premium row's subscribe button (premium/ui/PremiumScreenComposable): runs onClick. */
@Composable
fun SubscribeButton(onClick: () -> Unit) {
    // The test tag lets UI tests find this button by name.
    Button(onClick = onClick, modifier = Modifier.testTag("subscribe_button")) {
        Text(stringResource(R.string.subscribe))
    }
}

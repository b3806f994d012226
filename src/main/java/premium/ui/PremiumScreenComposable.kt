/*
 * Draws the premium action row as a full-width ButtonBar. Its text slot holds a SubscribeButton
 * wired to subscribeAction, and its content slot may hold a login prompt. Nothing is emitted while
 * isLoading is true.
 */
package premium.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.s
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app1001.common.domain.model.Action
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.subscription.PremiumContentType
import app1001.ui.compose.ComposeUtils
import app.ui.button.DetailsButtons
import app.ui.button.MultiStepLambda
import app1001.ui.compose.SubscribeButton
import app.player4.VideoPlayerHelper
import app.player4.LoginPrompt

@Suppress("LongMethod", "LongParameterList")
@Composable
fun PremiumScreenComposable(
    isLoading: Boolean,
    subscribeAction: () -> Unit,
    showBadge: Boolean,
    contentType: PremiumContentType,
    textStyleState: d1.k_2,
    asset: MediaAsset,
    isEnabled: Boolean,
    onSubscribe: MultiStepLambda,
) {
    // While loading, the composable emits no row at all rather than a disabled one.
    if (!isLoading) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
        ) {
            DetailsButtons.ButtonBar(
                Modifier.fillMaxWidth(1f),
                text = {
                    SubscribeButton(subscribeAction)
                },
                content = {
                    if (showBadge && !contentType.isOsn()) {
                        // The login prompt appears only when showBadge is true and
                        // contentType.isOsn() is false. Its provider name comes from the asset's
                        // own premiumContentType, not from the contentType parameter. A click
                        // sends Action.Login to the same onSubscribe that receives other steps.
                        VideoPlayerHelper.LoginPrompt(
                            Modifier.s(),
                            textStyleState,
                            ComposeUtils.providerName(asset, asset.premiumContentType),
                            isEnabled = isEnabled,
                            onClick = {
                                onSubscribe.invoke(Action.Login)
                            },
                        )
                    }
                },
            )
        }
    }
}

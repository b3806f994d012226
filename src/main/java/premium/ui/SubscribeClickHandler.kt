/*
 * Binds a subscribe callback to a fixed index, content type and asset, so the handler can be
 * passed wherever a plain () -> Unit is expected. Each invocation first calls subscribeAction with
 * those stored values and then sends Action.Subscribe to onSubscribe.
 */
package premium.ui

import app1001.common.domain.model.Action
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.subscription.PremiumContentType
import app.ui.button.MultiStepLambda

/**
 * Обработчик клика подписки.
 */
@Suppress("LambdaArg")
internal class SubscribeClickHandler(
    private val subscribeAction: (
        index: Int,
        contentType: PremiumContentType,
        analytics: MediaAsset,
    ) -> Unit,
    private val index: Int,
    private val contentType: PremiumContentType,
    private val asset: MediaAsset,
    private val onSubscribe: MultiStepLambda,
) : () -> Unit {
    override fun invoke() {
        subscribeAction(index, contentType, asset)
        onSubscribe.invoke(Action.Subscribe)
    }
}

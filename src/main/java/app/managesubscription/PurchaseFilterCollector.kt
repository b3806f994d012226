/*
 * A FlowCollector that updates the view model's state from one of two upstream values and then
 * signals the delegate with Unit. Kind 0 expects a list of billing purchases; any other kind
 * expects a subscription-type number.
 */
package app.managesubscription

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PurchaseFilterCollector(
    private val kind: Int,
    private val delegate: FlowCollector<Unit>,
    private val viewModel: ManageSubscriptionViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val purchases = value as List<Purchase>
                val state = viewModel._stateFlow.value
                viewModel._stateFlow.value = state.copy(
                    hasUnconfirmedSubscription = purchases.any { !it.b() },
                    unAcknowledgedPurchases = purchases.find { !it.b() }
                )
                // With no purchases at all, a coroutine is launched to fetch the latest
                // subscription and check for an expired ISP grace period.
                if (purchases.isEmpty()) viewModel.launch {
                    latestSubscriptionCoroutine(viewModel)
                }
                delegate.emit(Unit)
            }

            else -> {
                // Any Number is accepted and truncated to Int, so 2.7 becomes 2.
                val subscriptionType = (value as Number).toInt()
                viewModel._stateFlow.update {
                    it.copy(userSubscriptionType = subscriptionType)
                }
                delegate.emit(Unit)
            }
        }
    }
}

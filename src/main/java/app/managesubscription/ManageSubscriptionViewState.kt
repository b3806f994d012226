/*
 * Immutable snapshot of the manage-subscription screen. Its defaults describe an empty screen with
 * no subscription, package code 0, every flag false and blank strings. The view model changes it
 * only through copy inside a state update.
 */
package app.managesubscription

import app1001.common.domain.model.isp.GracePeriodStatus
import app1001.common.domain.model.subscription.Subscription
import com.android.billingclient.api.Purchase

data class ManageSubscriptionViewState(
    val subscription: Subscription? = null,
    val manageSubscriptionItems: List<ManageSubscriptionItem> = emptyList(),
    val subscriptionPackageCode: Int = 0,
    val hasUnconfirmedSubscription: Boolean = false,
    val showSubscriptionRestoringDialog: Boolean = false,
    val unAcknowledgedPurchases: Purchase? = null,
    val userSubscriptionType: Int = 0,
    val gracePeriodStatus: GracePeriodStatus? = null,
    val isGracePeriodAlertHidden: Boolean = false,
    val subscriptionExpiredDate: String = "",
    val ispName: String = "",
)

package app.managesubscription

import app1001.common.domain.model.subscription.SubscriptionType as Type
import com.android.billingclient.api.Purchase

/** One entry of the manage-subscription screen. */
sealed class ManageSubscriptionItem {
    data class SubscriptionType(val type: Type?) : ManageSubscriptionItem()
    object Manage : ManageSubscriptionItem()
    object Restore : ManageSubscriptionItem()
}

sealed class ManageSubscriptionEvent {
    /** The subscription was found again after a purchase was restored. */
    object Refreshed : ManageSubscriptionEvent()
}

/** Purchase.isAcknowledged under its shrunk name (PurchaseFilterCollector.kt). */
internal fun Purchase.b(): Boolean = isAcknowledged

/** How a subscription action ended (ActionResultCallback): only Success counts as done. */
sealed class ActionResult {
    object Success : ActionResult()
    object Cancelled : ActionResult()
    data class Failure(val error: Throwable?) : ActionResult()
}

package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The app's side of Play Billing: it starts purchases, lists the account's purchases and hands on
 * each purchase that the store reports as completed. Built under [lock] by its callers.
 */
class BillingHelper(context: Context) : PurchasesUpdatedListener {
    private val client = BillingClient(context, this)
    private val updates = MutableSharedFlow<Purchase>(replay = 16)

    /** Every purchase that the store completes, one at a time. */
    val purchaseUpdates: SharedFlow<Purchase> = updates

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.orEmpty().forEach { updates.tryEmit(it) }
        }
    }

    /** Asks the store to buy the product; OK means the purchase will come through [purchaseUpdates]. */
    fun launchPurchase(productId: String): BillingResult = client.launchBillingFlow(productId)

    /** The account's purchases, as the store holds them. */
    fun queryPurchases(): List<Purchase> = client.queryPurchases()

    /** The account's purchases; the unacknowledged ones are handed on through [purchaseUpdates] again. */
    fun restorePurchases(): List<Purchase> =
        queryPurchases().also { purchases -> purchases.filterNot { it.isAcknowledged }.forEach { updates.tryEmit(it) } }

    fun endConnection() = client.endConnection()

    companion object {
        val lock = Any()
    }
}

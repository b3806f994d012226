/*
 * Stand-in for Google Play Billing, which can't be had here: a store with no account and no
 * payment method. Buying never completes (the flow answers BILLING_UNAVAILABLE), and the store
 * holds no purchases. Store results reach the app through its PurchasesUpdatedListener.
 */
package com.android.billingclient.api

import android.content.Context

/** One purchase as the store reports it. */
class Purchase(
    val products: List<String>,
    val purchaseTime: Long,
    val purchaseToken: String,
    val orderId: String?,
    val signature: String,
    val isAcknowledged: Boolean,
)

/** The store's answer to a request. */
class BillingResult(val responseCode: Int, val debugMessage: String = "")

/** Receives the store's purchase results. */
fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

class BillingClient(context: Context, private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
    }

    /** Starts buying the product: with no store account, no purchase can be made. */
    fun launchBillingFlow(productId: String): BillingResult {
        val result = BillingResult(
            BillingResponseCode.BILLING_UNAVAILABLE,
            "No store account: $productId can't be bought",
        )
        listener.onPurchasesUpdated(result, null)
        return result
    }

    /** The account's purchases: none. */
    fun queryPurchases(): List<Purchase> = emptyList()

    fun endConnection() {
        // Nothing is held open.
    }
}

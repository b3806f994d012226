/*
 * Stand-in for the app's subscription server: the plans on sale, the account's active and latest
 * subscriptions, store purchases acknowledged into subscriptions, and vouchers redeemed. Seeded
 * from the "subscriptions" key of stubs/seed.json; what changes is kept in memory.
 */
package backend

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.LocalDateTime

object Subscriptions {
    private val section: JsonObject get() = Backend.seed.getValue("subscriptions").jsonObject

    /** The plans on sale. */
    fun plans(): List<JsonObject> = section.getValue("plans").jsonArray.map { it.jsonObject }

    private val active: MutableList<JsonObject> by lazy {
        section.getValue("active").jsonArray.map { it.jsonObject }.toMutableList()
    }
    private val acknowledged = mutableSetOf<String>()
    private val redeemed = mutableSetOf<String>()

    /** The subscriptions in force, newest last. */
    @Synchronized
    fun active(): List<JsonObject> = active.toList()

    /** The account's latest subscriptions, whatever their state. */
    fun latest(): List<JsonElement> = section.getValue("latest").jsonArray.toList()

    /**
     * Records a store purchase of the plan as a subscription, once per purchase token. Refused
     * for a product that is no plan, a blank token or a token already acknowledged.
     */
    @Synchronized
    fun acknowledge(productId: String, purchaseToken: String, purchaseDate: String, orderId: String) {
        require(purchaseToken.isNotBlank()) { "no purchase token" }
        require(purchaseToken !in acknowledged) { "purchase already acknowledged" }
        subscribe(productId, "store", orderId.ifEmpty { purchaseDate })
        acknowledged += purchaseToken
    }

    /** Redeems a seeded voucher code, once, into a subscription to its plan. */
    @Synchronized
    fun redeem(code: String) {
        val voucher = section.getValue("vouchers").jsonArray.map { it.jsonObject }
            .firstOrNull { it.getValue("code").jsonPrimitive.content.equals(code.trim(), ignoreCase = true) }
        requireNotNull(voucher) { "unknown voucher" }
        require(code.trim().uppercase() !in redeemed) { "voucher already used" }
        subscribe(voucher.getValue("productId").jsonPrimitive.content, "voucher", code)
        redeemed += code.trim().uppercase()
    }

    private fun subscribe(productId: String, method: String, reference: String) {
        val plan = requireNotNull(plans().firstOrNull { it.getValue("productId").jsonPrimitive.content == productId }) {
            "no plan $productId"
        }
        val type = plan.getValue("type").jsonPrimitive.content
        val start = LocalDateTime.now().withNano(0)
        active += buildJsonObject {
            put("productId", productId)
            put("type", type)
            put("packageCode", plan.getValue("packageCode").jsonPrimitive.content.toInt())
            put("paymentMethod", method)
            put("ispName", JsonNull)
            put("reference", reference)
            put("endDate", (if (type == "YEARLY") start.plusYears(1) else start.plusMonths(1)).toString())
        }
    }
}

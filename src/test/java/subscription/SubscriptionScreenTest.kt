/*
 * Puts the subscription and voucher graphs in a NavHost inside the app's activity and checks the
 * shown text, the analytics events and the backend's active subscriptions. Store results are
 * simulated by calling the billing listener's onPurchasesUpdated with a Purchase the test builds,
 * so no store is involved. The deep-link test builds its own host and takes the view model from a
 * back stack entry. AnalyticsService.events lives in an object, so success counts are measured
 * against a baseline taken when the test instance is made.
 */
package subscription

import mobile.app.SETTLE_MILLIS
import analytics.service.AnalyticsService
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.compose.navigation
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import mobile.app.Mobile1001Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every test sets this, either through open() or directly, before closeApp destroys it after
     * the test.
     */
    private lateinit var activity: org.robolectric.android.controller.ActivityController<Mobile1001Activity>
    /**
     * Counts calls to the fifth callback given to voucherScreens, which the voucher test treats as
     * a completed redemption.
     */
    private var redeemed = 0
    /**
     * JUnit makes one instance per test, so this baseline excludes success events that earlier
     * tests left in the shared list.
     */
    private val successesBefore = AnalyticsService.events.count { it.name == "subscription_success" }

    @After
    fun closeApp() {
        activity.destroy()
    }

    /** The subscription and voucher graphs as AppNavGraph declares them. */
    private fun open(start: String = "subscription?assetId={assetId}") {
        activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
        activity.get().setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = start) {
                navigation(startDestination = "subscription_destination", route = "subscription?assetId={assetId}", arguments = SubscriptionDestination.arguments) {
                    subscriptionScreens({}, {}, {}, { navController.navigate("voucher_screen") })
                }
                navigation(startDestination = "voucher_destination", route = "voucher_screen") {
                    voucherScreens({}, {}, {}, {}, { redeemed++ })
                }
            }
        }
        // Lets the first composition finish before any node lookup.
        compose.waitForIdle()
    }

    /** Runs the main looper until the condition holds (the view model's work ends there). */
    private fun settle(condition: () -> Boolean) {
        // waitUntil by itself only idles Compose. Idling the main looper on each poll lets posted
        // view model work run. If the condition is still false after SETTLE_MILLIS, waitUntil
        // throws and the test fails.
        compose.waitUntil(SETTLE_MILLIS) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); condition() }
    }

    /**
     * For example, with 3 success events at construction and 4 now, this returns 1.
     */
    private fun subscriptionSuccesses() = AnalyticsService.events.count { it.name == "subscription_success" } - successesBefore

    @Test
    fun confirmingAPlanAsksBillingWhichDoesNotCompleteThePurchase() {
        open()
        compose.onNodeWithText("Monthly", substring = true).assertExists()
        // This node is matched on its full text, so the click selects the yearly plan
        // specifically.
        compose.onNodeWithText("Yearly 50000 IQD / year").performClick()
        compose.onNodeWithText("Subscribe").assertIsEnabled().performClick()
        // No purchase is delivered by billing here, so confirming ends on the not-completed
        // message. The click is still tracked, but no success is counted.
        compose.onNodeWithText("The purchase was not completed.").assertExists()
        assertTrue(AnalyticsService.events.any { it.name == "confirm_purchase_clicked" })
        assertEquals(0, subscriptionSuccesses())
    }

    @Test
    fun aPurchaseThatTheStoreCompletesSubscribesAndIsTrackedOnce() {
        open()
        compose.onNodeWithText("Monthly", substring = true).performClick()
        // This comes from the activity's ViewModelStore. The test relies on the screen using this
        // same instance, because the purchase is delivered to its billing.
        val viewModel = ViewModelProvider(activity.get())[SubscriptionViewModel::class.java]
        // The store's callback, as a paid purchase would bring it (set here, by the test).
        val paid = Purchase(listOf("monthly_plan"), 1L, "token-1", "order-1", "sig", false)
        // Calls the purchases-updated callback directly with an OK result, as a completed store
        // purchase would.
        viewModel.billing.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), listOf(paid))
        settle { viewModel.uiState.value.message == SubscriptionMessage.Subscribed }
        assertEquals(1, subscriptionSuccesses())
        // The period is read from the latest success event: the "monthly_plan" product shows up as
        // "MONTHLY".
        assertEquals("MONTHLY", AnalyticsService.events.last { it.name == "subscription_success" }.properties["subscription_period"])
        // The same purchase again is refused by the backend: no second success.
        viewModel.billing.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), listOf(paid))
        settle { viewModel.uiState.value.message == SubscriptionMessage.PurchaseNotCompleted }
        assertEquals(1, subscriptionSuccesses())
    }

    @Test
    fun theDeepLinkOpensThePlansAndReportsACompletedPurchase() {
        // Starts at an empty "home" destination, so the subscription graph is reached only through
        // the deep link.
        activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
        var navController: androidx.navigation.NavHostController? = null
        // Records each value passed to the subscribed callback of subscriptionDeeplinkScreens.
        val subscribedTabs = mutableListOf<Int>()
        activity.get().setContent {
            // The controller is captured so the test can navigate and look up back stack entries
            // from outside the composition.
            val nav = rememberNavController().also { navController = it }
            NavHost(nav, startDestination = "home") {
                composable("home") {}
                navigation(startDestination = "subscription_destination_deeplink", route = "subscription_deeplink", deepLinks = SubscriptionDeeplinkDestination.deepLinks) {
                    subscriptionDeeplinkScreens { subscribedTabs += it }
                }
            }
        }
        compose.waitForIdle()
        // navigate runs on the UI thread. The URI has to match one of
        // SubscriptionDeeplinkDestination.deepLinks for the nested graph to open.
        compose.runOnUiThread { navController!!.navigate(android.net.Uri.parse("videoapp://app.videoapp.example/subscription_deeplink")) }
        compose.onNodeWithText("Monthly", substring = true).performClick()
        val entry = navController!!.getBackStackEntry("subscription_destination_deeplink")
        // Here the view model is scoped to the back stack entry of the graph's start destination,
        // not to the activity.
        val viewModel = ViewModelProvider(entry)[SubscriptionViewModel::class.java]
        viewModel.billing.onPurchasesUpdated(
            BillingResult(BillingClient.BillingResponseCode.OK),
            listOf(Purchase(listOf("monthly_plan"), 2L, "token-deeplink", "order-2", "sig", false)),
        )
        // Comparing against a whole list means one call with 0 passes, while a repeated or
        // different call never matches.
        settle { subscribedTabs == listOf(0) }
    }

    @Test
    fun restoringWithNoStorePurchasesSaysSo() {
        open()
        compose.onNodeWithText("Restore purchases").performClick()
        // Polls the semantics tree, which does not throw while the message is still missing,
        // unlike onNodeWithText.
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodes(androidx.compose.ui.test.hasText("No purchases to restore.")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aSeededVoucherRedeemsOnceAndAnUnknownOneIsRefused() {
        open()
        compose.onNodeWithText("Enter a voucher").performClick()
        compose.onNodeWithText("Voucher code").performTextInput("NOT-A-VOUCHER")
        compose.onNodeWithText("Redeem").performClick()
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodes(androidx.compose.ui.test.hasText("This voucher is not valid.")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, redeemed)
        // The field is found by the text it now holds, because after typing its node shows the
        // entered value.
        compose.onNodeWithText("NOT-A-VOUCHER").performTextClearance()
        compose.onNodeWithText("Voucher code").performTextInput("voucher-2026")
        compose.onNodeWithText("Redeem").performClick()
        settle { redeemed == 1 }
        // Looks for an active subscription whose reference contains the redeemed code.
        assertTrue(backend.Subscriptions.active().any { it["reference"].toString().contains("voucher-2026") })
    }
}

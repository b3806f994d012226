package app.managesubscription

import mobile.app.SETTLE_MILLIS
import analytics.service.AnalyticsService
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.config.ConfigProvider
import app.data.ContentTokenProvider
import app.data.DispatcherProvider
import app.di.SessionHolder
import app.domain.RestoreUseCase
import app1001.common.domain.model.subscription.LatestSubscription
import app1001.common.domain.model.subscription.LatestSubscriptionsResponse
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subscription.ManageSubscriptionRoute

@RunWith(RobolectricTestRunner::class)
class ManageSubscriptionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var activity: org.robolectric.android.controller.ActivityController<Mobile1001Activity>? = null
    private var subscribeClicks = 0

    @After
    fun closeApp() {
        activity?.destroy()
    }

    private fun open() {
        activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup().also {
            it.get().setContent { ManageSubscriptionRoute({ subscribeClicks++ }, {}) }
        }
        compose.waitForIdle()
    }

    private fun waitForText(text: String) = compose.waitUntil(SETTLE_MILLIS) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun withoutASubscriptionItOffersManageAndRestoreAndShowsTheExpiredIspGracePeriod() {
        open()
        waitForText("Your subscription has expired.")
        compose.onNodeWithText("Earthlink").assertExists()
        compose.onNodeWithText("31/01/2025").assertExists()
        compose.onNodeWithText("grace_period_notice Earthlink").assertExists()
        compose.onNodeWithText("Manage subscription").performClick()
        assertEquals(1, subscribeClicks)
        assertEquals("manage_subscription_clicked", AnalyticsService.events.last().name)
        // The unpaid store holds no purchases to restore.
        compose.onNodeWithText("Restore subscription").performClick()
        waitForText("No purchases to restore.")
        // The banner opens the dialog; confirming hides the alert for the session.
        compose.onNodeWithText("Your subscription has expired.").performClick()
        compose.onNodeWithText("Earthlink 31/01/2025").assertExists()
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(SETTLE_MILLIS) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("Your subscription has expired.")).fetchSemanticsNodes().isEmpty()
        }
        assertEquals(true, runBlocking { ConfigProvider(ApplicationProvider.getApplicationContext()).isGraceAlertHidden() })
    }

    @Test
    fun cancellingTheGracePeriodDialogClosesItThroughTheViewModelsDismissal() {
        open()
        waitForText("grace_period_expired")
        compose.onNodeWithText("grace_period_expired").performClick()
        compose.onNodeWithText("grace_period_cancel").performClick()
        compose.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("grace_period_cancel")).fetchSemanticsNodes().isEmpty()
        }
        // The banner stays: only the dialog closed.
        compose.onNodeWithText("grace_period_expired").assertExists()
    }

    @Test
    fun anIspSubscriptionWithNoExpiryDateIsNoExpiredGracePeriod() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val repository = object : ContentTokenProvider() {
            override suspend fun fetchLatest() = Result.success(
                LatestSubscriptionsResponse(listOf(null, LatestSubscription("isp", "Earthlink", null)))
            )
        }
        val config = ConfigProvider(app)
        val viewModel = ManageSubscriptionViewModel(
            repository, repository, DispatcherProvider(), config, RestoreUseCase(config), SessionHolder.getInstance { app },
        )
        runBlocking { latestSubscriptionCoroutine(viewModel) }
        assertNull(viewModel.state.value.gracePeriodStatus)
        assertEquals("", viewModel.state.value.subscriptionExpiredDate)
    }
}

// An acknowledged purchase leaves an active subscription behind, so this runs in its own JVM.
@RunWith(RobolectricTestRunner::class)
class ManageActiveSubscriptionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun open() = Robolectric.buildActivity(Mobile1001Activity::class.java).setup().also {
        it.get().setContent { ManageSubscriptionRoute({}, {}) }
        compose.waitUntil(SETTLE_MILLIS) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("Restore subscription") or hasText("MONTHLY")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun aStorePurchaseIsAcknowledgedAtTheBackendAndThenTheScreenShowsItsPlan() {
        val first = open()
        val viewModel = androidx.lifecycle.ViewModelProvider(first.get())[ManageSubscriptionViewModel::class.java]
        // The store's callback, as a paid purchase would bring it (set here, by the test).
        val paid = com.android.billingclient.api.Purchase(listOf("monthly_plan"), 1L, "token-1", "order-1", "sig", false)
        viewModel.billingClient.onPurchasesUpdated(
            com.android.billingclient.api.BillingResult(com.android.billingclient.api.BillingClient.BillingResponseCode.OK), listOf(paid),
        )
        compose.waitUntil(SETTLE_MILLIS) {
            shadowOf(Looper.getMainLooper()).idle()
            AnalyticsService.events.any { it.name == "manage_sub_restore_subscription_success" }
        }
        assertEquals("order-1", backend.Subscriptions.active().single()["reference"]!!.toString().trim('"'))
        first.destroy()
        val second = open()
        compose.onNodeWithText("MONTHLY").assertExists()
        compose.onNodeWithText("Ends on", substring = true).assertExists()
        compose.onNodeWithText("Restore subscription").assertDoesNotExist()
        second.destroy()
    }
}

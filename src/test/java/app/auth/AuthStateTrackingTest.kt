/*
 * Signs in through the auth repository, then launches the main activity. The view model's auth
 * state, the tracking user id and Braze's current user all match the signed-in user. After logout
 * they become Anonymous, "anonymous" and null.
 */
package app.auth

import androidx.test.core.app.ApplicationProvider
import app.analytics.UserTracking
import app1001.common.domain.model.AuthState
import com.braze.Braze
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The app's auth state follows the session, and tracking and messaging follow the user (AdTagCollector kind 4). */
@RunWith(RobolectricTestRunner::class)
class AuthStateTrackingTest {
    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
    private var main: ActivityController<Mobile1001Activity>? = null

    @After
    fun tearDown() {
        // The null-aware chain skips teardown when the test failed before the activity was built.
        main?.pause()?.stop()?.destroy()
    }

    @Test
    fun signingInAndOutTellsTrackingAndMessagingTheUser() {
        runBlocking { app.authRepositoryBinding.loginWithPassword("Seed-Pass-1", "971500000001") }
        val userId = app.credentialsStoreBinding.user.value!!.userId
        // Built with the package's launch intent, so the activity starts as a launch from the
        // launcher would.
        main = Robolectric.buildActivity(Mobile1001Activity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val viewModel = main!!.get().viewModel
        // The auth state can change after setup returns, so settle polls until it is LoggedIn
        // before the ids are compared.
        settle { viewModel.authState.value is AuthState.LoggedIn }
        assertEquals(userId, (viewModel.authState.value as AuthState.LoggedIn).user.userId)
        assertEquals(userId, UserTracking.userId)
        assertEquals(userId, Braze.getInstance(app).currentUserId)

        app.authRepositoryBinding.logout()
        settle { viewModel.authState.value == AuthState.Anonymous }
        assertEquals("anonymous", UserTracking.userId)
        assertNull(Braze.getInstance(app).currentUserId)
    }
}

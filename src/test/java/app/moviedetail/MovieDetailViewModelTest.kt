/*
 * Creates MovieDetailViewModel instances through the app's assisted factory and checks what the
 * detail screen offers: the action list, the recommendations container, the polling of an event
 * that is not yet live, and the analytics sent on content access. load alternates looper idling
 * with short sleeps until the requested movie and its actions are in state, and fails after
 * SETTLE_MILLIS. Tests change the subscription level and the signed-in user through the
 * application's bindings, and each later load reflects the values current at that moment.
 */
package app.moviedetail

import mobile.app.settle
import mobile.app.SETTLE_MILLIS
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.Action
import app1001.common.domain.model.account.User
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.isp.ContentProviderType
import analytics.service.AnalyticsService
import backend.Backend
import java.time.Duration
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MovieDetailViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()

    @After
    fun closeApp() {
        activity.destroy()
    }

    private fun load(movieId: String): MovieDetailViewModel {
        // The Page passed in supplies the recommendations container's title, which the first test
        // checks.
        val vm = movieDetailAssistedFactory(app).create(Page(title = "More like this"), movieId, false)
        val deadline = System.currentTimeMillis() + SETTLE_MILLIS
        // Loading finishes off the main thread, so a single idle is not enough. The loop stops
        // only once the id matches and the action list is non-empty.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.uiState.value.movie.id == movieId && vm.actions.value.actions.isNotEmpty()) return vm
            Thread.sleep(50)
        }
        // fail always throws; the throw gives the function a Nothing-typed ending so it needs no
        // return value.
        fail("The movie did not load")
        throw AssertionError()
    }

    /**
     * Builds a new view model on every call, so each result reflects the level and user set just
     * before it.
     */
    private fun firstAction(movieId: String) = load(movieId).actions.value.actions.first()

    @Test
    fun aMovieLoadsWithItsActionsAndRecommendations() {
        val vm = load("movie-1")
        val state = vm.uiState.value
        assertEquals("The Long Road", state.movie.title)
        // Signed out, free content: watch for free, then the trailer, favourite and share.
        assertEquals(
            listOf(Action.WatchForFree::class, Action.PlayTrailer::class, Action.Favorite::class, Action.Share::class),
            vm.actions.value.actions.map { it!!::class },
        )
        // Recommendations arrive after the movie, so they get their own wait.
        settle { vm.uiState.value.page.containers.isNotEmpty() }
        val recommendations = vm.uiState.value.page.containers.single()
        assertEquals("More like this", recommendations.title)
        // The movie being viewed never appears among its own recommendations.
        assertTrue(recommendations.items.isNotEmpty() && recommendations.items.none { it.id == "movie-1" })
    }

    @Test
    fun theActionLadderFollowsSignInTierAndContent() {
        // Free tier on premium content: subscribe.
        assertEquals(Action.Subscribe, firstAction("movie-2"))
        // A tier below the content's package: restricted.
        app.subscriptionRepositoryBinding.subscriptionLevel.value = 1
        // Level 1 is enough for movie-2 but not for movie-5.
        assertEquals(Action.RestrictedContentPlay, firstAction("movie-5"))
        assertTrue(firstAction("movie-2") is Action.Play)
        // External provider content opens the provider.
        val external = firstAction("movie-6") as Action.ExternalContentPlay
        assertEquals(ContentProviderType.OSN, external.type.provider)
        // Signed in, free content plays.
        app.subscriptionRepositoryBinding.subscriptionLevel.value = 0
        app.credentialsStoreBinding.user.value = User("user-1", "user@example.com", "")
        assertTrue(firstAction("movie-1") is Action.Play)
        // Not yet live: coming soon.
        assertEquals(Action.ComingSoon, firstAction("live-2"))
    }

    @Test
    fun aComingSoonMovieIsPolledUntilItGoesLive() {
        val vm = load("live-2")
        assertEquals(Action.ComingSoon, vm.actions.value.actions.first())
        // The event starts on the server: the next five-second poll sees it live and reloads.
        @Suppress("UNCHECKED_CAST")
        val fields = Backend.video("live-2")!!.customFields as MutableMap<String, Any>
        fields["is_live"] = "yes"
        try {
            val deadline = System.currentTimeMillis() + SETTLE_MILLIS
            // Each pass advances the looper's clock by a second, so the view model's delayed polls
            // fire without real waiting. The loop ends when the action changes or the deadline
            // passes.
            while (vm.actions.value.actions.first() == Action.ComingSoon && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(50)
            }
            assertEquals(Action.WatchForFree, vm.actions.value.actions.first())
        } finally {
            // Restored in finally so that live-2 is back to not live even when the assertion
            // fails.
            fields["is_live"] = "no"
        }
    }

    @Test
    fun contentAccessIsTracked() {
        val vm = load("movie-2")
        val movie = vm.uiState.value.movie
        // A free-tier user opening premium content: the subscribe prompt is recorded.
        vm.trackContentAccess(0, movie.premiumContentType, movie)
        val event = AnalyticsService.events.last()
        assertEquals("subscribe_to_watch_clicked", event.name)
        assertEquals("Desert Storm", event.properties["content_title"])
        assertEquals("package_1", event.properties["package_type"])
        // A subscriber: the first start of watching is logged instead.
        vm.trackContentAccess(1, movie.premiumContentType, movie)
        // The first-start event is logged asynchronously, hence the settle before the check.
        settle { AnalyticsService.events.last().name == "first_start_watch" }
        assertEquals("first_start_watch", AnalyticsService.events.last().name)
    }
}

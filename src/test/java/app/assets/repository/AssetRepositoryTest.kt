/*
 * Starts the real app under Robolectric and checks the asset repository. The carousel query for a
 * tag returns the configured assets. Setting the user fills the local favourites, and clearing the
 * user empties them again. await drains the main looper and reads the flow's first value until a
 * condition holds or SETTLE_MILLIS passes.
 */
package app.assets.repository

import mobile.app.SETTLE_MILLIS
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.Movie
import app1001.common.domain.model.account.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AssetRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    // The app starts as on a device, which loads the configuration the queries read.
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()

    init {
        // Runs the startup work posted to the main looper, so the configuration is loaded before
        // any query.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun closeApp() {
        activity.destroy()
    }

    /**
     * Each pass collects the flow anew and takes its first value, then sleeps 50 ms. fail throws,
     * so the throw after it is never reached and only gives that path a value.
     */
    private fun <T> await(flow: Flow<T>, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + SETTLE_MILLIS
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = runBlocking { flow.first() }
            if (done(value)) return value
            Thread.sleep(50)
        }
        fail("No value came")
        throw AssertionError()
    }

    @Test
    fun carouselHoldsTheTaggedAssetsUpToTheConfiguredLimit() {
        // getOrThrow fails the test with the repository's own error if the query returns a
        // failure.
        val carousel = runBlocking { app.assetRepositoryBinding.getCarouselAssets("movies", "") }.getOrThrow()
        assertEquals(listOf("movie-1", "movie-2", "movie-3", "movie-4"), carousel.list.map { it.id })
        // Four movies under a limit of ten: nothing more to load.
        assertFalse(carousel.hasMore)
    }

    @Test
    fun signingInFetchesTheUsersListsAndSigningOutRemovesThem() {
        val repository = app.assetRepositoryBinding
        app.credentialsStoreBinding.user.value = User("user-1", "test.user@seed.example", "971500000001")
        // Setting the user is the only sign-in step here. The favourites appear later, so await
        // polls for them.
        val favourites = await(repository.localDataSource.observeFavoriteAssets(true)) { it.isNotEmpty() }
        assertEquals(listOf("movie-1", "show-1"), favourites.map { it.id })
        // A favourite that is also on the watched list is marked watched.
        assertEquals(true, (favourites.first() as Movie).watched)
        app.credentialsStoreBinding.user.value = null
        // Clearing the user must empty the list. await fails the test if the list stays non-empty
        // past the deadline.
        await(repository.localDataSource.observeFavoriteAssets(true)) { it.isEmpty() }
    }
}

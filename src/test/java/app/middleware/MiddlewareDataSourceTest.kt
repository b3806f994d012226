/*
 * Checks the per-user lists of MiddlewareDataSource, which depend on the user held in the
 * CredentialsStore given to it. When a user is signed in, fetchFirst and fetchSecond return that
 * user's lists; with no user, both succeed but are empty.
 */
package app.middleware

import app.account.CredentialsStore
import app.catalog.VideoMapper
import app.data.StreamUrlLoader
import app1001.common.domain.model.Episode
import app1001.common.domain.model.account.User
import config.ConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MiddlewareDataSourceTest {
    private val credentials = CredentialsStore()
    private val source = MiddlewareDataSource(Dispatchers.IO, fi.c_2(), VideoMapper(ConfigLoader(), object : StreamUrlLoader {
        override suspend fun isFamilySafeModeEnabled() = Result.success(false)
    }), credentials)

    @Test
    fun theSignedInUsersFavouritesAndWatchedLists() = runBlocking {
        // Setting the user on the store passed to the source is what signs the test in.
        credentials.user.value = User("user-1", "test.user@seed.example", "971500000001")
        assertEquals(listOf("movie-1", "show-1"), source.fetchFirst().getOrThrow().map { it.id })
        val watched = source.fetchSecond().getOrThrow()
        // The second list mixes a movie with an episode, and the episode keeps its Episode type
        // after mapping.
        assertEquals(listOf("movie-1", "episode-1-1-1"), watched.map { it.id })
        assertTrue(watched[1] is Episode)
    }

    @Test
    fun signedOutTheListsAreEmpty() = runBlocking {
        // JUnit makes a new instance for each test, so this store holds no user.
        assertTrue(source.fetchFirst().getOrThrow().isEmpty())
        assertTrue(source.fetchSecond().getOrThrow().isEmpty())
    }
}

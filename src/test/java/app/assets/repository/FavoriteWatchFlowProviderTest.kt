/*
 * Builds a real local database and data source, stores four assets, and checks what
 * FavoriteWatchFlowProvider emits in two modes: for a user, for the empty user, and after
 * deleteUserData. listed runs the provider inside a flow builder and keeps only its first
 * emission.
 */
package app.assets.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app1001.common.data.local.datasource.LocalDataSourceImpl
import app1001.common.data.local.di.LocalModule_Companion_ProvideLocalAssetDaoFactory
import app1001.common.data.local.di.LocalModule_Companion_ProvideLocalDatabaseFactory
import app1001.common.data.local.mapper.LocalAssetMapper
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Image
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Show
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoriteWatchFlowProviderTest {
    private val database = LocalModule_Companion_ProvideLocalDatabaseFactory.provideLocalDatabase(
        ApplicationProvider.getApplicationContext<Context>(),
    )
    private val dataSource = LocalDataSourceImpl(
        LocalModule_Companion_ProvideLocalAssetDaoFactory.provideLocalAssetDao(database),
        LocalAssetMapper(),
    )

    /**
     * The provider is called with the flow's collector and the user id. first() cancels the flow
     * after one value, so only the first emitted list counts.
     */
    private suspend fun listed(mode: Int, user: String) =
        flow<Any?> { FavoriteWatchFlowProvider(mode, dataSource)(this, user) }.first()

    @Test
    fun storedListComesBackAsFavouritesAndWatchedUntilTheUserDataIsDeleted() = runBlocking {
        val poster = Image(Image.Type.Poster, 0.7f, "https://img/{transforms}/p.jpg", "https://img/p.jpg")
        val favourite = Movie(id = "m1", title = "Movie", images = listOf(poster), isFavorite = true)
        val watched = Movie(id = "m2", title = "Seen", watched = true)
        val show = Show(id = "s1", title = "Show", isFavorite = true, watchedPosition = 90_000)
        val episode = Episode(id = "e1", title = "Ep", showId = "s1", seasonNumber = 2, episodeNumber = 3, watchedPosition = 1_000)
        dataSource.updateList(listOf(favourite, watched, show, episode), true)

        // Mode 0 gives the two assets marked favourite, the movie and the show, in stored order.
        assertEquals(listOf(favourite, show), listed(0, "user-1"))
        // Mode 1 gives the watched movie plus the show and the episode, each with a non-zero
        // watched position. The favourite movie, which has neither, is left out.
        assertEquals(listOf(watched, show, episode), listed(1, "user-1"))
        // Signed out: only the signed-out user's rows, and none were written.
        assertEquals(emptyList<Any>(), listed(0, ""))

        // After the delete, both modes come back empty for the same user.
        dataSource.deleteUserData()
        assertEquals(emptyList<Any>(), listed(0, "user-1"))
        assertEquals(emptyList<Any>(), listed(1, "user-1"))
        database.close()
    }
}

/*
 * Tests ContainerViewModel against the app's seeded data. It is wired from the application's
 * bindings: asset, account and config. Tests pass it containers, wait until uiState stops loading,
 * then read each container's own state from stateByContainer and the combined flags from uiState.
 */
package module

import mobile.app.settle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import config.ContainerSettings
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import progress.ContinueWatching
import progress.WatchProgressStore
import repository.CmsContainers
import repository.ContainerRepository

@RunWith(RobolectricTestRunner::class)
class ContainerViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    // The app starts as on a device, which loads the configuration the queries read.
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()

    /**
     * Running the looper after setup lets the start-up work, including the configuration load,
     * finish before any test runs.
     */
    init {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun closeApp() {
        // Destroys the launched activity after each test.
        activity.destroy()
    }

    /**
     * Watch progress is read from the local data source and the account, and feeds
     * ContinueWatching. The repository uses that alongside the assets for the continue-watching
     * rail.
     */
    private fun viewModel(containers: List<Container>): ContainerViewModel {
        val assets = app.assetRepositoryBinding
        val progress = WatchProgressStore(assets.localDataSource, app.accountRepositoryBinding)
        return ContainerViewModel(
            containers,
            ContainerRepository(assets, ContinueWatching(progress)),
            ContainerSettings(app.configRepositoryBinding.source),
        )
    }

    @Test
    fun homePageContainersLoadTheirItemsFromTheSeed() {
        // The menu comes back as raw JSON. Each item's page object is taken, and the one with id
        // page-home is kept. A missing key fails through !!.
        val menu = runBlocking { app.configRepositoryBinding.fetchMenu("menu-main") } as JsonObject
        val home = menu["items"]!!.jsonArray.map { it.jsonObject["page"]!!.jsonObject }
            .first { it["id"]!!.jsonPrimitive.content == "page-home" }
        val containers = CmsContainers.ofPage(home)
        // ofPage keeps the page's container order: Movies, Shows, Continue watching.
        assertEquals(listOf("Movies", "Shows", "Continue watching"), containers.map { it.title })

        val vm = viewModel(containers)
        settle { !vm.uiState.value.isLoading }

        // getValue fails if the container is not a key. The movies container is found by its
        // query, tag:movies.
        val movies = vm.stateByContainer.getValue(containers.first { it.query == "tag:movies" }).value
        assertEquals(listOf("movie-1", "movie-2", "movie-3", "movie-4"), movies.items.map { (it as Asset).id })
        assertFalse(movies.isError)
        // Signed out, nothing has been played: the continue-watching rail is empty.
        assertTrue(vm.stateByContainer.getValue(containers.last()).value.items.isEmpty())
        assertFalse(vm.uiState.value.isError)
        assertFalse(vm.uiState.value.hasNoContent)
    }

    @Test
    fun aContainerWhoseQueryFailsShowsTheErrorState() {
        // A query the repository does not know must mark both this container and the whole view
        // model as in error.
        val broken = Container(title = "Broken", query = "no-such-query")
        val vm = viewModel(listOf(broken))
        settle { !vm.uiState.value.isLoading }

        assertTrue(vm.stateByContainer.getValue(broken).value.isError)
        assertTrue(vm.uiState.value.isError)
    }
}

package app.showdetail

import mobile.app.settle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.Season
import app1001.common.domain.model.cms.Page
import java.io.IOException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A season whose episodes fail to load: the season shown before stays selected. Episodes that
 * arrive after their season was left stay off the season selected since.
 */
@RunWith(RobolectricTestRunner::class)
class SeasonLoadTest {
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()

    @After
    fun closeApp() {
        activity.destroy()
    }

    /** The show's detail loaded, then a season other than the one shown selected: the view model, the shown and the selected season. */
    private fun leaveTheShownSeason(): Triple<ShowDetailViewModel, Season, Season> {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        val vm = showDetailViewModel(app, Page(), "show-1", "", "", false)
        settle { !vm.viewState.value.season.episodes.isNullOrEmpty() }
        val shown = vm.viewState.value.season
        val next = vm.viewState.value.show.seasons.first { it.id != shown.id }
        // selectSeason switches first, then its loader hands the episodes' result to the collector.
        vm._uiState.update { it.copy(season = next) }
        return Triple(vm, shown, next)
    }

    @Test
    fun aFailedSeasonLoadRollsBackToTheSeasonShownBefore() {
        val (vm, shown) = leaveTheShownSeason()
        runBlocking { SeasonEpisodesCollector(vm, shown).emit(Result.failure(IOException("The catalog did not answer"))) }
        assertEquals(shown, vm.viewState.value.season)
    }

    @Test
    fun episodesArrivingAfterTheirSeasonWasLeftStayOffTheSelectedSeason() {
        val (vm, shown, next) = leaveTheShownSeason()
        runBlocking { SeasonEpisodesLoader(vm, shown, shown)(this) }
        assertEquals(next, vm.viewState.value.season)
    }
}

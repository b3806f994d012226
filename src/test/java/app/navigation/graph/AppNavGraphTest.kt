package app.navigation.graph

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.features.FeatureFlagManager
import app.main.ui.MainScreen
import app1001.common.domain.model.Media
import kotlinx.coroutines.flow.MutableStateFlow
import mobile.app.Mobile1001Activity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import theme.AppTypography

/** The app's graph as the main screen hosts it, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class AppNavGraphTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun startMainScreen(deepLink: String? = null): MutableList<Media> {
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup().get()
        compose.waitForIdle()
        // The graph takes the activity's intent as a deep link when it is set.
        deepLink?.let { activity.intent = Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        val viewModel = activity.viewModel
        val played = mutableListOf<Media>()
        activity.setContent {
            val state = viewModel.mainState.collectAsState().value
            MainScreen(
                viewModel::processEvent, "en", state.applicationStatus, state.isAppOnResumed, state.timestamp,
                state.entriesCMS!!, state.validResponse, state.nextContent, FeatureFlagManager(), emptyMap(),
                MutableStateFlow(null), viewModel.events, mutableStateOf(0), MutableStateFlow(null),
                null, null, { played += it }, { played += it }, Any(), PaddingValues(), AppTypography(), {},
                state.showDialog, state.showSplash, state.nonDrawerOptionRoute, state.specialPagesEntries,
                MutableStateFlow(null), viewModel.actions, viewModel.uiState.value.isLiveBannerLoading,
            )
        }
        return played
    }

    @Test
    fun aHomePageMovieOpensItsDetailsPlaysAndGoesBackAndAGuideProgramOpensItsDetails() {
        val played = startMainScreen()
        compose.onNodeWithText("The Long Road").performClick()
        compose.onNodeWithText("Two brothers cross the desert to bring their father home.").assertExists()
        compose.onNodeWithText("Play").performClick()
        assertEquals(listOf("movie-1"), played.map { it.asset.id })
        compose.onNodeWithText("Back").performClick()
        compose.onNodeWithText("Shows").assertExists()
        compose.onNodeWithText("Play").assertDoesNotExist()
        compose.onNodeWithText("TV Guide").performClick()
        compose.onNodeWithText("Morning Bulletin", substring = true).performClick()
        compose.onNodeWithText("Morning Bulletin").assertExists()
        compose.onNodeWithText("Seed News 24").assertExists()
    }

    @Test
    fun aShowDeepLinkOpensTheShowAtItsSeason() {
        startMainScreen("https://videoapp.example/show/show-1?season=season-1-2")
        compose.onNodeWithText("City Lights").assertExists()
        compose.onNodeWithText("New Owners").assertExists()
        compose.onNodeWithText("Opening Night").assertDoesNotExist()
    }
}

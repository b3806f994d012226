/*
 * Renders the main screen and a content page inside a launched activity, then checks menu
 * selection, playback after consent, the dialog toggles and the empty page view. The main screen
 * is fed from the view model's collected mainState and from its events and actions flows. Both
 * play callbacks append to one list, so the test can see what reached the player. The dialog test
 * uses the view model alone: it sends events and reads uiState.
 */
package app.main.ui

import mobile.app.SETTLE_MILLIS
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.event.OnCloseConsentBottomSheet
import app.event.ToggleCastingRestrictionDialog
import app.event.ToggleSafeModeWarningDialog
import app.features.FeatureFlagManager
import app.ui.page.PageContent
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.Media
import app1001.common.domain.model.Movie
import app1001.common.domain.model.createMedia
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import mobile.app.Mobile1001Activity
import mobile.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import theme.AppTypography

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun mainScreenShowsTheConfiguredMenuAndPlaysWaitingMedia() {
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup().get()
        // Lets the start-up work fill mainState, because the content below reads entriesCMS with
        // !!, which fails while it is null.
        compose.waitForIdle()
        val viewModel = activity.viewModel
        val played = mutableListOf<Media>()
        activity.setContent {
            val state = viewModel.mainState.collectAsState().value
            MainScreen(
                viewModel::processEvent, "en", state.applicationStatus, state.isAppOnResumed, state.timestamp,
                state.entriesCMS!!, state.validResponse, state.nextContent, FeatureFlagManager(), emptyMap(),
                MutableStateFlow(null), viewModel.events, androidx.compose.runtime.mutableStateOf(0), MutableStateFlow(null),
                null, null, { played += it }, { played += it }, Any(), PaddingValues(), AppTypography(), {},
                state.showDialog, state.showSplash, state.nonDrawerOptionRoute, state.specialPagesEntries,
                MutableStateFlow(null), viewModel.actions, viewModel.uiState.value.isLiveBannerLoading,
            )
        }
        compose.onNodeWithText("TV Guide").assertExists()
        // The home page shows its containers with their items.
        compose.onNodeWithText("Shows").assertExists()
        compose.onNodeWithText("The Long Road").assertExists()
        // Matching the text together with isSelectable picks the menu entry from the nodes that
        // show that text.
        compose.onNode(hasText("Movies") and isSelectable()).performClick().assertIsSelected()
        // A route from the view model selects its page's item.
        viewModel.actions.tryEmit("page/page-home")
        compose.onNode(hasText("Home") and isSelectable()).assertIsSelected()
        // Media that waited for consent reaches the screen's player callback once accepted.
        val media = createMedia(Movie(id = "movie-1"))
        viewModel.uiState.update { it.copy(tempMediaForConsent = media) }
        // Closing the consent sheet with false hands the stored media to the screen, which must
        // pass it to the play callbacks once.
        viewModel.onEvent(OnCloseConsentBottomSheet(false))
        compose.waitForIdle()
        assertEquals(listOf(media), played)
    }

    @Test
    fun castingRestrictionAndSafeModeDialogsFollowTheirEvents() {
        val viewModel = Robolectric.buildActivity(Mobile1001Activity::class.java).setup().get().viewModel
        // Each toggle sets the casting flag to the value it carries.
        viewModel.processEvent(ToggleCastingRestrictionDialog(true))
        assertTrue(viewModel.uiState.value.showCastingRestrictionDialog)
        viewModel.processEvent(ToggleCastingRestrictionDialog(false))
        viewModel.uiState.update { it.copy(showSafeModeWarningDialog = true) }
        // The safe-mode toggle takes no value and clears the flag set on the line above.
        viewModel.processEvent(ToggleSafeModeWarningDialog())
        // One check covers both flags, so either one still being set fails it.
        assertFalse(viewModel.uiState.value.showCastingRestrictionDialog || viewModel.uiState.value.showSafeModeWarningDialog)
    }

    @Test
    fun aPageThatTheBackendHasNoContentForShowsTheEmptyView() {
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup().get()
        compose.waitForIdle()
        // A CMS page whose only container asks for a tag that no video in the catalog carries.
        val page = Page("page-empty", "Empty", Page.Template.CONTENT_LIST, listOf(Container(title = "Nothing", query = "tag:no-such-tag")))
        activity.setContent { PageContent(page, {}, {}, {}, {}, false, {}, {}, AuthState.Anonymous, {}, 0) }
        // waitUntil polls for up to SETTLE_MILLIS because the container's query is answered
        // asynchronously; the expected text comes from the app's resources.
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText(activity.getString(R.string.containers_empty)).fetchSemanticsNodes().isNotEmpty() }
        // A query with no results must show the empty view, not the error view.
        compose.onNodeWithText(activity.getString(R.string.containers_error)).assertDoesNotExist()
    }
}

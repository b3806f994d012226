/*
 * Drives the consent sheet and the country picker inside a real launched app activity under
 * Robolectric, then checks the results on the view model or on state holders the test owns. start
 * builds the app's launcher activity, and show replaces that activity's content with one
 * composable, so compose queries find only that composable's nodes. The consent-sheet test opens
 * the sheet by updating the view model's ui state, then reads back showConsentUserDialog and
 * pendingMedia after each click. The picker tests give the dialog composable plain MutableState
 * holders and a list that collects every confirm callback, so the test can read their effects
 * directly.
 */
package app.consent.ui

import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.window.Dialog
import androidx.test.core.app.ApplicationProvider
import app.countries.CountryItem
import app.ui.FormViewModel
import app1001.common.domain.model.Movie
import app1001.common.domain.model.createMedia
import kotlinx.coroutines.flow.update
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import options.OptionsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentSheetTest {
    /**
     * createEmptyComposeRule launches no activity of its own; it attaches to whichever activity
     * start builds, so every query must run after start.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Builds the activity from the package's launch intent so it starts as the launcher would; the
     * !! fails the test at once if there is no launch intent. setup moves the activity through
     * create, start and resume, and waitForIdle lets the first composition settle before a test
     * reads state.
     */
    private fun start(): Mobile1001Activity {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup().get().also { compose.waitForIdle() }
    }

    /**
     * Replaces the launched activity's own content with the given composable, so only that
     * composable's nodes exist for the queries that follow.
     */
    private fun show(content: @Composable () -> Unit) {
        start().setContent(content = content)
        compose.waitForIdle()
    }

    @Test
    fun consentSheetOpensOverTheAppAndItsChoiceReachesTheApp() {
        // Keeps the activity's own content, so the consent sheet is checked as the running app
        // draws it rather than on its own.
        val viewModel = start().viewModel
        val media = createMedia(Movie(id = "waiting"))
        // Declining closes the sheet and drops the waiting media; accepting has the main screen play it.
        for ((tag, played) in listOf("consent_sheet_dismiss_button" to null, "consent_option_button" to media)) {
            // The sheet is opened only through the ui state flow, and waitForIdle lets
            // recomposition draw it before the title is looked up.
            viewModel.uiState.update { it.copy(showConsentUserDialog = true, tempMediaForConsent = media) }
            compose.waitForIdle()
            compose.onNodeWithText("Your privacy choices").assertExists()
            compose.onNodeWithTag(tag).performClick()
            compose.waitForIdle()
            // The test checks both the flag and the title, so a sheet that clears its flag but
            // stays drawn fails, and so does the reverse.
            assertFalse(viewModel.uiState.value.showConsentUserDialog)
            compose.onNodeWithText("Your privacy choices").assertDoesNotExist()
            assertEquals(played, viewModel.pendingMedia)
        }
    }

    /**
     * Three countries, each with a distinct code and prefix. The filter test expects France to
     * drop out for its query, and the empty-search test expects every entry to disappear.
     */
    private val countries = listOf(CountryItem("FR", "+33", "France"), CountryItem("DE", "+49", "Germany"), CountryItem("GB", "+44", "United Kingdom"))

    /**
     * Hosts the picker as a caller would. The query, the visible list, the checked index and the
     * scroll state are remembered inside the composition, while open and confirmed live outside it
     * so the test can read and reset them. The close callback casts its argument to Boolean and
     * writes it to open, and the confirm callback appends each (country value, index) pair it
     * receives.
     */
    private fun showPicker(open: MutableState<Boolean>, confirmed: MutableList<Pair<Any?, Any?>>) = show {
        val query = remember { mutableStateOf("") }
        val shown = remember { mutableStateOf<List<*>>(countries) }
        // Starts at -1, an index that no list entry has.
        val checked = remember { mutableStateOf(-1) }
        val listState = rememberLazyListState()
        if (open.value) {
            // Dismissing the dialog from outside also closes it, by setting open to false.
            Dialog({ open.value = false }) {
                Column {
                    ConsentDialogLambda(listState, { v: Any? -> open.value = v as Boolean }, query, countries, shown, checked, { c: Any?, i: Any? -> confirmed += c to i })
                        .invoke(currentComposer, 0)
                }
            }
        }
    }

    @Test
    fun countryPickerFiltersConfirmsThePickedCountryAndCancels() {
        val open = mutableStateOf(true)
        val confirmed = mutableListOf<Pair<Any?, Any?>>()
        showPicker(open, confirmed)
        compose.onNodeWithText("Search countries").performTextInput("ger")
        compose.onNodeWithTag("country_FR").assertDoesNotExist()
        compose.onNodeWithTag("country_DE").performClick()
        compose.onNodeWithTag("country_dialog_confirm_button").performClick()
        compose.waitForIdle()
        // Germany is at index 1 of the full list and is first among whatever the filter leaves, so
        // the expected pair ("+49", 1) carries the full-list index, not the filtered position.
        assertEquals(listOf<Pair<Any?, Any?>>("+49" to 1), confirmed)
        assertFalse(open.value)
        // The query, list and checked state are remembered outside the if, so they survive the
        // close; only the Dialog leaves the composition and returns.
        open.value = true
        compose.waitForIdle()
        compose.onNodeWithTag("country_dialog_cancel_button").performClick()
        compose.waitForIdle()
        assertFalse(open.value)
    }

    @Test
    fun countrySearchMatchingNothingShowsNoCountryAndConfirmsNothing() {
        val open = mutableStateOf(true)
        val confirmed = mutableListOf<Pair<Any?, Any?>>()
        showPicker(open, confirmed)
        compose.onNodeWithText("Search countries").performTextInput("zzz")
        // Builds each tag the same way the picker does, country_ followed by the code, and checks
        // that no entry is left.
        for (country in countries) compose.onNodeWithTag("country_" + country.code).assertDoesNotExist()
        compose.onNodeWithTag("country_dialog_confirm_button").performClick()
        compose.waitForIdle()
        // With no country checked, confirm records no pair and leaves the dialog open, so open is
        // still true.
        assertEquals(emptyList<Any>(), confirmed)
        assertEquals(true, open.value)
    }

    @Test
    fun formAndOptionsScreensWithTheSettingsDialog() {
        // Both screens append to this one list, so the final assertion also fixes the order of
        // their callbacks.
        val calls = mutableListOf<String>()
        // The submit function records the id and the text joined by a colon, so a successful
        // submit shows up as name:Sam.
        val form = FormViewModel { id, text -> calls += "$id:$text" }
        // The loader returns the two option names, and the list draws each one with an item_ tag.
        val options = OptionsViewModel { listOf("Arabic", "English") }
        show {
          Column {
            val formState = form.state.collectAsState() as MutableState<*>
            ConsentSheetLambda(form, "name", form, formState, remember { mutableStateOf(false) }, { calls += "success" }, { calls += "back" }, 2)
                .invoke(null, currentComposer, 0)
            val optionsState = options.uiState.collectAsState() as MutableState<*>
            ConsentSheetLambda(
                options, options, optionsState, remember { mutableStateOf(false) }, remember { mutableStateOf(false) },
                LocalContext.current, { calls += "options back" }, 3,
            ).invoke(null, currentComposer, 0)
          }
        }
        // An empty form asks for text; a filled one submits and succeeds.
        compose.onNodeWithTag("form_submit_button").performClick()
        compose.onNodeWithTag("form_message").assertExists()
        compose.onNodeWithTag("form_field").performTextInput("Sam")
        compose.onNodeWithTag("form_submit_button").performClick()
        compose.onNodeWithTag("form_cancel_button").performClick()
        // The options came in on resume; a choice goes back.
        compose.onNodeWithTag("item_English").performClick()
        compose.waitForIdle()
        // The expected calls in order are: the filled submit, its success callback, the form's
        // back, and then the options back fired by choosing an item. The first, empty submit adds
        // nothing.
        assertEquals(listOf("name:Sam", "success", "back", "options back"), calls)
        // The chosen option is drawn with a leading asterisk.
        compose.onNodeWithText("* English").assertExists()
        // The settings dialog opens the system settings and closes; its dismiss only closes.
        compose.onNodeWithTag("settings_button").performClick()
        compose.onNodeWithTag("settings_open_button").performClick()
        compose.onNodeWithTag("settings_open_button").assertDoesNotExist()
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        // Robolectric records started activities on the application's shadow instead of launching
        // them, so the settings intent is read back from there.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        compose.onNodeWithTag("settings_button").performClick()
        compose.onNodeWithTag("settings_dismiss_button").performClick()
        compose.onNodeWithTag("settings_dismiss_button").assertDoesNotExist()
        // Each read of nextStartedActivity consumes one intent, so null after the earlier read
        // means the dismiss started nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}

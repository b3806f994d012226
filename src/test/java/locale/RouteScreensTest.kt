/*
 * Builds a small NavHost around the More screen, the language selection route and a general help
 * page. It navigates among them to check that each one renders and that a chosen language is
 * stored. LanguageViewModel sits over the activity's own shared preferences, so the test reads the
 * stored code straight back. MoreRoute's push callback only records the routes it is asked to
 * open.
 */
package locale

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.preferences.LanguageStore
import app1001.common.domain.model.cms.Page
import general.generalNavigationRoute
import language.LanguageViewModel
import mobile.app.Mobile1001Activity
import more.MoreRoute
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pagetype.GeneralPage
import repository.AppConfigRepository

@RunWith(RobolectricTestRunner::class)
class RouteScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun moreOpensItsPagesAndTheChosenLanguageIsKept() {
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup().get()
        // The same preferences file and key that AppConfigRepository reads, so the assertion sees
        // what the app would see.
        val preferences = activity.getSharedPreferences(AppConfigRepository.PREFERENCES, Context.MODE_PRIVATE)
        val languages = LanguageViewModel(LanguageStore(preferences), listOf("en", "ar"))
        val pushed = mutableListOf<String>()
        // lateinit because the controller exists only once composition runs. It is used
        // afterwards, inside runOnIdle.
        lateinit var navController: NavHostController
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "more") {
                composable("more") { MoreRoute({}, { route, _ -> pushed += route }) }
                languageSelectionRoute({ navController.popBackStack() }, languages)
                generalNavigationRoute(Page(id = "help", title = "Help centre"), { navController.popBackStack() }, GeneralPage.Help, "Mobile1001")
            }
        }
        // runOnIdle waits for the first composition, so the graph is built before navigating.
        compose.runOnIdle { navController.navigate(GeneralPage.Help.route) }
        compose.onNodeWithText("Help centre").assertExists()
        // Back pops the help page off the stack.
        compose.onNodeWithText("Back").performClick()
        // Navigates by its literal route string, which has to match the route
        // languageSelectionRoute registers.
        compose.runOnIdle { navController.navigate("profile/languageSelection") }
        compose.onNodeWithText("ar").performClick()
        compose.onNodeWithText("Settings").performClick()
        // The choice is written to preferences under the locale key...
        assertEquals("ar", preferences.getString(AppConfigRepository.KEY_LOCALE_CODE, null))
        // ...and the view model's current locale follows it.
        assertEquals("ar", languages.currentLocale.value)
        // The Settings click ends in MoreRoute's push callback, and it is the only push in the
        // whole test.
        assertEquals(listOf("app_settings"), pushed)
    }
}

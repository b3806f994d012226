/*
 * Adds the language-list destination to a navigation graph. It reads the choices and the current
 * locale from the LanguageViewModel.
 */
package locale

import androidx.compose.runtime.collectAsState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import language.LanguageViewModel
import pages.PlainItem
import pages.PlainScreen

/** Registers the language choice: each language, the current one marked; choosing one keeps it and goes back. */
fun NavGraphBuilder.languageSelectionRoute(
    onNavigationBack: () -> Unit,
    currentLocaleStateFlow: LanguageViewModel,
) {
    composable(route = "profile/languageSelection") {
        // collectAsState recomposes the screen when currentLocale emits, so the check mark follows
        // the selection.
        val current = currentLocaleStateFlow.currentLocale.collectAsState().value
        PlainScreen("Language", onNavigationBack) {
            currentLocaleStateFlow.locales.forEach { locale ->
                PlainItem(if (locale == current) "$locale ✓" else locale) {
                    // The choice goes to the view model first, and then the screen navigates back.
                    // The mark comes from comparing each locale with the current one by equality.
                    currentLocaleStateFlow.select(locale)
                    onNavigationBack()
                }
            }
        }
    }
}

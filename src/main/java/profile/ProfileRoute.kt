/*
 * The profile page as app/navigation/graph/AppNavGraph.kt registers it ("profile", beside
 * "profile/languageSelection"): a plain menu of the routes a profile opens.
 */
package profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app1001.common.domain.model.cms.Page
import mobile.app.R

/** languageViewModel is the graph's language.LanguageViewModel, read by the language page only. */
fun NavGraphBuilder.profileRoute(
    page: Page,
    onBack: () -> Unit,
    onProfileAction: (String) -> Unit,
    languageViewModel: Any,
    onOpenLink: (String) -> Unit,
) {
    composable(route = "profile") {
        Column(Modifier.padding(16.dp)) {
            Text(page.title)
            TextButton({ onProfileAction("sign-in_destination") }, Modifier.testTag("profile_sign_in")) {
                Text(stringResource(R.string.sign_in))
            }
            TextButton({ onProfileAction("profile/languageSelection") }) { Text(stringResource(R.string.profile_language)) }
            TextButton({ onProfileAction("app_settings") }) { Text(stringResource(R.string.profile_settings)) }
            TextButton(onBack) { Text(stringResource(R.string.settings_back)) }
        }
    }
}

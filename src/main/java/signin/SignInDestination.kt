/*
 * The sign-in and magic sign-in graphs' arguments and deep links, as app/navigation/graph/AppNavGraph.kt
 * registers them ("sign-in?proceed_to_subscription=…&back_to_content_details=…&asset_id=…" and
 * "auto-login?code={code}").
 */
package signin

import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

object SignInDestination {
    /**
     * Both flags default to false and asset_id defaults to null, so a route that supplies none of
     * them opens a plain sign-in.
     */
    val arguments = listOf(
        navArgument("proceed_to_subscription") { type = NavType.BoolType; defaultValue = false },
        navArgument("back_to_content_details") { type = NavType.BoolType; defaultValue = false },
        navArgument("asset_id") { type = NavType.StringType; nullable = true; defaultValue = null },
    )

    /**
     * The link carries no placeholders, so a link opened from outside gets the defaults above.
     */
    val deepLinks = listOf(navDeepLink { uriPattern = "videoapp://app.videoapp.example/sign-in" })
}

object MagicSignInDestination {
    /**
     * code is nullable with a null default, so the destination still resolves when the link has no
     * code.
     */
    val arguments = listOf(navArgument("code") { type = NavType.StringType; nullable = true; defaultValue = null })

    /**
     * The {code} placeholder fills the code argument declared above.
     */
    val deepLinks = listOf(navDeepLink { uriPattern = "videoapp://app.videoapp.example/auto-login?code={code}" })
}

/*
 * Exercises MainNavigator's routing against a real NavHostController and reads the route pattern
 * and arguments of the top back stack entry after each call. The navigator is built with material
 * scaffold and bottom sheet state that no test touches, plus the controller, a snackbar manager,
 * the app resources and a scope on the Unconfined dispatcher, which tearDown cancels. Each test
 * instance gets a fresh controller and graph, so back stacks do not carry over between tests.
 */
package app.main.navigation

import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.unit.Density
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import app.navigation.NavArgumentConfig
import app.navigation.RouteEncoder
import app.navigation.SnackbarManager
import app1001.common.domain.model.Category
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Show
import app1001.common.domain.model.ViewAll
import browse.CategoryDestination
import browse.SeeAllDestination
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signin.SignInDestination

/**
 * MainNavigator against a real NavHostController whose graph registers the detail routes with the
 * patterns and argument names that AppNavGraph.kt registers them under (written out here, since
 * AppNavGraph is not in the build yet).
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@RunWith(RobolectricTestRunner::class)
class MainNavigatorTest {
    /**
     * Unconfined runs launched work at once on the calling thread until its first suspension.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Unconfined)

    private val navController =
        NavHostController(ApplicationProvider.getApplicationContext()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "home") {
                composable("home") {}
                // Declares only the path argument and autoPlay. The test reads autoPlay with a
                // default of true, so reading false means the navigator set it.
                composable(
                    "movie/{assetId}?autoPlay={autoPlay}",
                    arguments = listOf(
                        navArgument("assetId") { type = NavType.StringType },
                        navArgument("autoPlay") { type = NavType.BoolType },
                    ),
                ) {}
                // The optional season, episode, autoPlay and comingSoon arguments take the shared
                // NavArgumentConfig settings, while the movie route spells out its types.
                composable(
                    "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}",
                    arguments = listOf(
                        navArgument("assetId") { type = NavType.StringType },
                        navArgument("seasonId", NavArgumentConfig.StringArgument),
                        navArgument("episodeId", NavArgumentConfig.StringArgument),
                        navArgument("autoPlay", NavArgumentConfig.BooleanArgument),
                        navArgument("comingSoon", NavArgumentConfig.BooleanArgument),
                    ),
                ) {}
                composable("subscription?assetId={assetId}", listOf(navArgument("assetId") { type = NavType.StringType })) {}
                // The sign-in destination uses RouteEncoder.ROUTE as its pattern, together with
                // the sign-in argument list.
                composable(RouteEncoder.ROUTE, SignInDestination.arguments) {}
                composable(CategoryDestination.route, CategoryDestination.arguments) {}
                composable(SeeAllDestination.route, SeeAllDestination.arguments) {}
            }
        }

    private val navigator = MainNavigator(
        ScaffoldState(DrawerState(DrawerValue.Closed), SnackbarHostState()),
        BottomSheetNavigator(ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(1f))),
        navController,
        SnackbarManager(),
        ApplicationProvider.getApplicationContext<android.content.Context>().resources,
        scope,
    )

    @After
    fun tearDown() = scope.cancel()

    /**
     * The !! fails the test if the back stack is empty; the start entry home is always below the
     * pushed entries.
     */
    private fun current() = navController.currentBackStackEntry!!

    @Test
    fun navigateToAssetOpensTheDetailsRouteForMovieShowAndEpisode() {
        navigator.navigateToAsset(Movie(id = "m1"))
        assertEquals("movie/{assetId}?autoPlay={autoPlay}", current().destination.route)
        assertEquals("m1", current().arguments!!.getString("assetId"))
        // getBoolean with a default of true returns false only when the argument is present and
        // set to false.
        assertEquals(false, current().arguments!!.getBoolean("autoPlay", true))

        navigator.navigateToAsset(Show(id = "s1", isComingSoonContent = true))
        val showRoute = "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}"
        assertEquals(showRoute, current().destination.route)
        assertEquals("s1", current().arguments!!.getString("assetId"))
        // A show with no season still gets the season argument, as an empty string.
        assertEquals("", current().arguments!!.getString("seasonId"))
        assertEquals(true, current().arguments!!.getBoolean("comingSoon"))

        navigator.navigateToAsset(Episode(id = "e3", showId = "s1", seasonId = "s2"))
        assertEquals(showRoute, current().destination.route)
        val args = current().arguments!!
        // For an episode, the show's id fills assetId, its season fills seasonId and its own id
        // fills episodeId.
        assertEquals(listOf("s1", "s2", "e3"), listOf("assetId", "seasonId", "episodeId").map { args.getString(it) })
        // comingSoon is false here; the Show above set it to true through isComingSoonContent.
        assertEquals(false, args.getBoolean("comingSoon", true))
    }

    @Test
    fun categoryAndSeeAllTitlesWithQueryCharactersArriveWhole() {
        navigator.navigateToAsset(Category(id = "drama", title = "Drama & Crime?"))
        assertEquals(CategoryDestination.route, current().destination.route)
        // The ampersand and question mark must come back whole, so they must not be read as query
        // separators on the way.
        assertEquals("Drama & Crime?", current().arguments!!.getString("categoryTitle"))

        navigator.navigateToAsset(ViewAll(title = "Top 10% / Week", action = "tag=a&b"))
        assertEquals(SeeAllDestination.route, current().destination.route)
        // The percent sign, slash, equals sign and ampersand must all survive the round trip in
        // both values.
        assertEquals(listOf("Top 10% / Week", "tag=a&b"), listOf("title", "action").map { current().arguments!!.getString(it) })
    }

    @Test
    fun popRemovesTheTopEntryButKeepsTheStart() {
        navigator.navigateToAsset(Movie(id = "m1"))
        navigator.navigateToAsset(Show(id = "s1"))

        // The first two pops remove the show and then the movie; the third pop, made on home,
        // leaves home in place.
        navigator.pop()
        assertEquals("movie/{assetId}?autoPlay={autoPlay}", current().destination.route)
        navigator.pop()
        assertEquals("home", current().destination.route)
        navigator.pop()
        assertEquals("home", current().destination.route)
    }

    @Test
    fun premiumContentOpensTheSubscriptionForTheFreeTierAndTheSignInBeforeIt() {
        navigator.navigateToAsset(Movie(id = "m1"))
        // With 0 and true, the subscription opens with the asset id passed in.
        navigator.navigateToPremiumContent(0, true, assetId = "m1")
        assertEquals("subscription?assetId={assetId}", current().destination.route)
        assertEquals("m1", current().arguments!!.getString("assetId"))
        // Any other tier only leaves the page it was asked from.
        navigator.navigateToPremiumContent(1, true, assetId = "m1")
        // The movie details are on top again, so the subscription entry from the previous call is
        // gone.
        assertEquals("movie/{assetId}?autoPlay={autoPlay}", current().destination.route)
        // Otherwise the sign-in opens, on its way to the subscription and back to the details.
        navigator.navigateToPremiumContent(0, false, assetId = "m1")
        assertEquals(RouteEncoder.ROUTE, current().destination.route)
        // Both flags are read as booleans from the sign-in entry's arguments.
        assertEquals(listOf(true, true), listOf("proceed_to_subscription", "back_to_content_details").map { current().arguments!!.getBoolean(it) })
        // navigateToSignIn replaces the stacked sign-in.
        navigator.navigateToSignIn("m1", false, true)
        // The new sign-in entry carries the false that was passed in, and the entry below it is
        // the movie details, not the earlier sign-in.
        assertEquals(false, current().arguments!!.getBoolean("proceed_to_subscription"))
        assertEquals("movie/{assetId}?autoPlay={autoPlay}", navController.previousBackStackEntry!!.destination.route)
    }
}

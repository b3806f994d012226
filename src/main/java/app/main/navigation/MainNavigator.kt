/*
 * Wraps a NavHostController with the app's routing rules: domain assets, sign-in and
 * premium-content requests become route strings plus navigation options. Most entry points end in
 * navigateTo, which sets only single-top, while the sign-in and premium flows build routes with
 * RouteEncoder and pop older entries so those screens do not pile up. A coroutine started at
 * construction feeds SnackbarManager events into the scaffold's snackbar host for as long as the
 * given scope lives. Failures while routing an asset or building media are logged through Timber
 * and not thrown to the caller.
 */
@file:OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)

package app.main.navigation

import android.content.res.Resources
import android.net.Uri
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Cast
import app1001.common.domain.model.Category
import app1001.common.domain.model.Channel
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Media
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Program
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import app1001.common.domain.model.Trailer
import app1001.common.domain.model.ViewAll
import app1001.common.domain.model.createMedia
import app1001.common.domain.model.subscription.isFree
import app.analytics.AnalyticsHub
import app.content.ViewAllSource
import app.content.ViewAllType
import app.di.AppModule
import app.navigation.ProgramRoute
import app.navigation.RouteEncoder
import app.navigation.ShowRoute
import app.navigation.SnackbarManager
import app.navigation.ViewAllRoute
import com.google.accompanist.navigation.material.BottomSheetNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class MainNavigator(
    val scaffoldState: ScaffoldState,
    bottomSheetNavigator: BottomSheetNavigator,
    val navController: NavHostController,
    val snackbarManager: SnackbarManager,
    val resources: Resources,
    coroutineScope: CoroutineScope,
) {
    /**
     * Built from the navController passed in; navigateToPremiumContent takes its controller from
     * this helper.
     */
    val navigationHelper = AppModule(navController)

    init {
        // showSnackbar suspends until the current snackbar is dismissed, so messages appear one at
        // a time in arrival order, and collection stops only when coroutineScope is cancelled.
        coroutineScope.launch {
            snackbarManager.events.collect { message ->
                scaffoldState.snackbarHostState.showSnackbar(message)
            }
        }
    }

    fun navigateWithPopUp(
        route: String,
        popUpToBuilder: PopUpToBuilder.() -> Unit
    ) {
        // The route is compared with the current destination's route pattern, so asking for the
        // screen already shown does nothing; any Exception from navigate is logged.
        if (route != navController.currentDestination?.route) {
            try {
                navController.navigate(route) {
                    // Entries above the start destination are popped before the push, and the
                    // caller's builder sets options such as inclusive; e.g. start → A → B, then
                    // navigating to C, leaves start → C.
                    popUpTo(navController.graph.findStartDestination().id, popUpToBuilder)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun navigateToAsset(
        asset: Asset
    ) {
        // Errors from building a route or from navigate, such as a route missing from the graph,
        // are logged at debug level, so callers never see them.
        try {
            // Season, Trailer and Cast lead nowhere, and only Category and ViewAll are single-top,
            // so opening the same channel twice stacks two entries; e.g. a Category with id 42 and
            // title News gives "category/42?type=…&title=News".
            when (asset) {
                is Channel -> navigateTo(
                    "channel/{channelId}"
                        .replace("{channelId}", asset.id),
                    false
                )

                is Program -> navigateTo(
                    ProgramRoute.createRoute(
                        asset.channelId,
                        asset.mediaId,
                        asset.startTime,
                        asset.endTime
                    ),
                    singleTop = false
                )

                is Category -> navigateTo(
                    "category/{categoryId}?type={categoryType}&title={categoryTitle}"
                        .replace("{categoryTitle}", Uri.encode(asset.title))
                        .replace("{categoryId}", asset.id)
                        .replace("{categoryType}", asset.type.name),
                    true
                )

                is Movie -> {
                    // autoPlay is always false on this path; e.g. id m1 yields
                    // "movie/m1?autoPlay=false".
                    navigateTo(
                        "movie/{assetId}?autoPlay={autoPlay}"
                            .replace(
                                "{assetId}", asset.id
                            )
                            .replace("{autoPlay}", false.toString()),
                        false
                    )
                }

                is Season -> {}
                is Episode -> navigateTo(
                    ShowRoute.createRoute(
                        asset.showId,
                        asset.seasonId,
                        asset.id
                    ),
                    false
                )

                is Show -> {
                    navigateTo(
                        ShowRoute.createRoute(asset.id, isComingSoon = asset.isComingSoonContent),
                        false
                    )
                }

                is ViewAll -> {
                    navigateTo(
                        ViewAllRoute.createRoute(
                            asset.title,
                            asset.action,
                            ViewAllSource.CATEGORY,
                            ViewAllType.CATEGORY,
                            false
                        ),
                        true
                    )
                }

                is Trailer -> {
                }

                is Cast -> {
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    fun navigateToSignIn(
        assetId: String,
        b2cProceed: Boolean,
        contentDetails: Boolean
    ) {
        val route = RouteEncoder.encode(
            assetId,
            b2cProceed,
            contentDetails
        )
        navController.navigate(
            route = route,
            navOptions = navOptions {
                // Inclusive popUpTo on the sign-in pattern removes an existing sign-in entry
                // before the new one is pushed, so repeated calls leave a single sign-in screen;
                // if none is stacked, nothing is popped.
                popUpTo(
                    route = "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}&asset_id={asset_id}",
                ) {
                    inclusive = true
                }
            }
        )
    }

    /**
     * Removes only the top entry, and only when something sits above the two base entries.
     */
    fun popToRoot() {
        // The graph entry and the start destination always stay on the stack
        if (navController.backQueue.size > 2) {
            navController.popBackStack()
        }
    }

    /**
     * True only if at least one entry was popped; false when route is not on the stack.
     */
    fun popBackStackTo(
        route: String,
        inclusive: Boolean
    ): Boolean = navController.popBackStack(route, inclusive)

    /**
     * With singleTop true, a route already on top is reused and no copy is pushed.
     */
    fun navigateTo(
        route: String,
        singleTop: Boolean
    ) {
        navController.navigate(
            route = route,
            navOptions = navOptions {
                launchSingleTop = singleTop
            }
        )
    }

    /**
     * Only Movie and Episode reach onMediaReady; every other asset returns without calling it. An
     * Episode is converted with no parent Show. Exceptions from conversion or from the callback
     * are logged and not rethrown.
     */
    @Suppress("ComplexCondition", "LongMethod")
    fun invokeWithMedia(
        asset: Asset,
        onMediaReady: (Media) -> Unit
    ) {
        try {
            when (asset) {
                is Movie ->
                    onMediaReady.invoke(
                        asset.createMedia()
                    )

                is Episode ->
                    onMediaReady.invoke(
                        (null as Show?).createMedia(asset)
                    )

                is Channel -> {
                }

                is Season -> {
                }

                is Show -> {
                }

                is ViewAll -> {
                }

                is Trailer -> {
                }

                is Cast -> {
                }

                is Program -> {
                }

                is Category -> {
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * The click is tracked whether or not navigateUp moved anywhere.
     */
    fun handleDeepLink() {
        navController.navigateUp()

        AnalyticsHub.tracker().track { name = "goback-button.click" }
    }

    /**
     * If startWithoutConsumingDownload is false, the route encoded with both flags true is pushed.
     * Otherwise isFree(playableId) chooses the branch: a non-free id pops one entry when more than
     * two are stacked, and a free id opens subscription for assetId.
     */
    fun navigateToPremiumContent(
        playableId: Int,
        startWithoutConsumingDownload: Boolean,
        type: String? = null,
        assetId: String = ""
    ) {
        if (startWithoutConsumingDownload) {
            val free = isFree(playableId)
            val helperNavController = navigationHelper.navController
            if (!free) {
                if (helperNavController.backQueue.size > 2) {
                    helperNavController.popBackStack()
                }
            } else {
                val signInRoute = RouteEncoder.encode(assetId, false, false)
                helperNavController.navigate(
                    "subscription?assetId={assetId}".replace("{assetId}", assetId),
                    navOptions {
                        // Pops up to and including type when given, else the route encoded from
                        // assetId with both flags false; e.g. type null and assetId a7 pop that
                        // encoded route, then push "subscription?assetId=a7".
                        popUpTo(type ?: signInRoute) {
                            inclusive = true
                        }
                    }
                )
            }
        } else {
            navigateTo(RouteEncoder.encode(assetId, true, true), false)
        }
    }

    // The names AppNavGraph calls, each the member that does that job.

    /** Pushes route; with singleTop true a route already on top is reused. */
    fun push(route: String, singleTop: Boolean) = navigateTo(route, singleTop)

    /** Goes up and tracks the back click. */
    fun upPress() = handleDeepLink()

    /** Opens the details route for the asset. */
    fun navigateToDetail(asset: Asset) = navigateToAsset(asset)

    /** Opens the see-all list of a "see all" tile. */
    fun navigateToSeeAll(viewAll: ViewAll) = navigateToAsset(viewAll)

    /** Removes the top entry, leaving the graph and start entries. */
    fun pop() = popToRoot()
}

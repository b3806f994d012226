/*
 * Builds the app's whole navigation graph in one pass over a NavGraphBuilder. CMS page entries are
 * mapped by their template to screens inside a nested graph named "navigation_destination". Menu
 * pages and extra route entries then add destinations to the outer graph, followed by fixed flows
 * for search, subscription, vouchers, magic sign-in, sign-in and settings. Screens never navigate
 * by themselves: each gets callbacks that call MainNavigator, open URLs through onOpenUrl, or
 * write to the shared loginState, subscriptionState, subscriptionTabState and voucherTabState
 * holders that the caller passes in. startEntry.route must be one of the routes registered inside
 * the nested graph, since the navigation library requires a graph's start destination to exist in
 * it.
 */
package app.navigation.graph

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navigation
import app.navigation.PageScreen
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.cms.SpecialPagesEntries
import browse.CategoryDestination
import browse.CategoryRoute
import browse.SeeAllDestination
import browse.SeeAllRoute
import cast.CastViewModel
import downloads.DownloadsRoute
import downloads.downloadsDeepLinks
import epg.EpgRoute
import epg.epgDeepLinks
import general.generalNavigationRoute
import kotlinx.coroutines.flow.StateFlow
import language.LanguageViewModel
import locale.languageSelectionRoute
import more.MoreRoute
import movie.MovieDestination
import movie.MovieDetailRoute
import mycontent.myContentRoute
import onboarding.OnBoardingRoute
import pages.PageEntry
import pagetype.GeneralPage
import player.PlayerLauncher
import profile.profileRoute
import program.ChannelRoute
import program.ProgramDestination
import program.ProgramDetailRoute
import app.main.navigation.MainNavigator
import routes.RouteEntry
import search.SearchDestination
import search.searchScreens
import settings.AboutTheAppRoute
import settings.AccountSettingsRoute
import settings.AppSettingsRoute
import show.ShowDestination
import show.ShowDetailRoute
import signin.MagicSignInDestination
import signin.SignInDestination
import signin.magicSignInScreens
import signin.signInScreens
import subscription.ManageSubscriptionRoute
import subscription.SubscriptionDeeplinkDestination
import subscription.SubscriptionDestination
import subscription.subscriptionDeeplinkScreens
import subscription.subscriptionScreens
import subscription.voucherScreens

/**
 * Registers the app's destinations on a [NavGraphBuilder]: the main pages nested under
 * "navigation_destination", pages reachable from top navigation menus, extra route entries
 * and the fixed search, subscription, sign-in and settings flows.
 */
class AppNavGraph {
    /**
     * Registers every destination each time it runs, so calling it twice on one builder registers
     * the routes twice. The lambdas capture the state holders, so most writes happen later, when
     * screens fire their callbacks. Values read directly in this body, such as
     * subscriptionTabState at the show route, are taken only at build time.
     */
    fun build(
        builder: NavGraphBuilder,
        startEntry: PageEntry,
        pageEntries: List<PageEntry>,
        extraEntries: List<RouteEntry>,
        navigator: MainNavigator,
        castViewModel: CastViewModel,
        playerLauncher: PlayerLauncher,
        autoPlayEnabled: Boolean,
        userSubscriptionTypeFlow: StateFlow<*>,
        profileEnabled: Boolean,
        languageViewModel: LanguageViewModel,
        upPressHandler: () -> Unit,
        authStateFlow: StateFlow<*>,
        appTitle: String,
        specialPagesEntries: SpecialPagesEntries,
        settingsStateFlow: StateFlow<*>,
        onOpenUrl: (String) -> Unit,
        loginState: MutableState<Boolean>,
        subscriptionState: MutableState<Boolean>,
        subscriptionTabState: MutableIntState,
        voucherTabState: MutableIntState,
    ) {
        with(builder) {
            // Main pages, nested under a graph that starts at the start entry's route
            navigation(startDestination = startEntry.route, route = "navigation_destination") {
                // The navigator members are wrapped once here and shared by every main page, so
                // all of them navigate through the same MainNavigator.
                val onPush: (String, Boolean) -> Unit = navigator::push
                val upPress = navigator::upPress
                val navigateToDetail = navigator::navigateToDetail
                val navigateToSeeAll = navigator::navigateToSeeAll
                // Pushes any route with the flag false, for content pages that open another route.
                val onOpenRoute: (String) -> Unit = { route -> navigator.push(route, false) }
                // Opens the link only while loginState is true; otherwise it pushes the sign-in
                // destination and keeps no record of the URL.
                val onOpenLink: (String) -> Unit = { url ->
                    if (loginState.value) onOpenUrl(url) else navigator.push("sign-in_destination", false)
                }
                // Goes up first and then opens the URL, so the calling screen is left before the
                // external link opens.
                val onExternalLink: (String) -> Unit = { url ->
                    navigator.upPress()
                    onOpenUrl(url)
                }
                val onProfileAction: (String) -> Unit = { route -> navigator.push(route, true) }
                val onPlay: (Asset) -> Unit = { asset -> playerLauncher.play(asset, navigator) }
                // Only sets loginState; no route is pushed here, so what follows depends on
                // whoever reads loginState.
                val onLogin: () -> Unit = { loginState.value = true }
                // Resets the subscription tab to 0 before setting subscriptionState and pushing
                // the subscription start destination. This keeps a tab index left by a deep link
                // or by sign-in from carrying over.
                val onSubscribe: () -> Unit = {
                    subscriptionTabState.intValue = 0
                    subscriptionState.value = true
                    navigator.push("subscription_destination", false)
                }
                val onSettingsLink: (String) -> Unit = { url -> onOpenUrl(url) }

                // Each entry is routed by its template alone; templates without a branch register
                // nothing. Two entries that share a template with a fixed route, such as DOWNLOAD
                // or EPG, register that route twice.
                pageEntries.forEach { entry ->
                    when (entry.page.template) {
                        // The route is built by substituting the page id: id "home" gives
                        // "page/home", so every content page has its own literal route. The
                        // "page/<privacyPage>" pushes further down resolve only when that page is
                        // a CONTENT_LIST entry here.
                        // With no placeholder left in the route, pageId takes the page id as its default.
                        Page.Template.CONTENT_LIST ->
                            composable(
                                route = "page/{pageId}".replace("{pageId}", entry.page.id),
                                arguments = listOf(navArgument("pageId") { type = NavType.StringType; defaultValue = entry.page.id }),
                            ) {
                                PageScreen(
                                    authStateFlow,
                                    userSubscriptionTypeFlow,
                                    navigateToDetail,
                                    onPlay,
                                    upPressHandler,
                                    navigateToSeeAll,
                                    profileEnabled,
                                    onExternalLink,
                                    onOpenRoute,
                                    onSubscribe,
                                    entry.page,
                                )(it)
                            }

                        // The downloads screen gets only the player launcher and can also be
                        // opened through downloadsDeepLinks.
                        Page.Template.DOWNLOAD ->
                            composable(route = "downloads", deepLinks = downloadsDeepLinks) {
                                DownloadsRoute(playerLauncher)
                            }

                        // In the main graph, profile actions push with true and links go through
                        // the login check in onOpenLink.
                        Page.Template.PROFILE ->
                            profileRoute(entry.page, upPress, onProfileAction, languageViewModel, onOpenLink)

                        Page.Template.EPG ->
                            composable(route = "epg", deepLinks = epgDeepLinks) {
                                EpgRoute(entry.page, navigateToDetail, playerLauncher)
                            }

                        Page.Template.LANGUAGE_SELECTOR ->
                            languageSelectionRoute(
                                onNavigationBack = upPress,
                                currentLocaleStateFlow = languageViewModel,
                            )

                        Page.Template.HELP ->
                            generalNavigationRoute(
                                page = entry.page,
                                onNavigationBack = upPress,
                                navRoute = GeneralPage.Help,
                                appTitle = appTitle,
                            )

                        // The same privacy-or-terms choice is repeated for menu pages and for
                        // extra entries, so all three copies must be changed together.
                        Page.Template.TERMS_AND_COND -> {
                            // Prefer privacy for the privacy policy page; default to terms for other terms pages
                            generalNavigationRoute(
                                page = entry.page,
                                onNavigationBack = upPress,
                                navRoute =
                                    if (specialPagesEntries.privacyPage == entry.page.id) {
                                        GeneralPage.Privacy
                                    } else {
                                        GeneralPage.Terms
                                    },
                                appTitle = appTitle,
                            )
                        }

                        // Settings gets the whole entry rather than just its page, plus the raw
                        // onPush, so it passes the push flag itself.
                        Page.Template.SETTINGS ->
                            composable(route = "app_settings") {
                                AppSettingsRoute(
                                    entry,
                                    settingsStateFlow,
                                    onPush,
                                    onOpenLink,
                                    authStateFlow,
                                    onSettingsLink,
                                )
                            }

                        // The trailing lambda is empty here, so in the main graph that callback
                        // does nothing; the menu and extra-entry copies set loginState and push
                        // sign-in instead.
                        Page.Template.MY_CONTENT ->
                            myContentRoute(entry.page, navigateToDetail, upPress) {}

                        else -> Unit
                    }
                }

                // Registered on every build, whatever pages exist; its login action only sets
                // loginState.
                composable(route = "more") {
                    MoreRoute(onLogin, onPush)
                }
            }

            // Same order as onExternalLink: go up, then open the URL.
            val onBoardingLink: (String) -> Unit = { url ->
                navigator.upPress()
                onOpenUrl(url)
            }
            // subscriptionState becomes true only if an earlier flow left a tab above 0: tab 2
            // gives true, tab 0 gives false. After that the URL opens and the top entry is popped.
            val onBoardingDone: (String) -> Unit = { url ->
                subscriptionState.value = subscriptionTabState.intValue > 0
                onOpenUrl(url)
                navigator.pop()
            }
            // On-boarding sits outside the nested main graph, so it is reached by its own route,
            // not through navigation_destination.
            composable(route = "on_boarding") {
                OnBoardingRoute(onBoardingDone, onBoardingLink)
            }

            // Routes for pages reachable from top navigation menus
            val navigationMenus =
                pageEntries
                    .filter { it.page.navigationMenus.isNotEmpty() }
                    .flatMap { entry -> entry.page.navigationMenus }
            // Only five templates are handled for menu pages. A menu page handled by the same
            // helper as a main page reaches that helper again, this time in the outer graph
            // instead of the nested one.
            navigationMenus.forEach { menu ->
                when (menu.page.template) {
                    // Unlike the main graph, the extra callback here sets loginState and sends the
                    // user to sign-in.
                    Page.Template.MY_CONTENT ->
                        myContentRoute(menu.page, navigator::navigateToDetail, navigator::upPress) {
                            loginState.value = true
                            navigator.push("sign-in_destination", false)
                        }

                    // The callbacks differ from the main graph: profile actions push with false
                    // and links push with true, with no login check.
                    Page.Template.PROFILE ->
                        profileRoute(
                            menu.page,
                            navigator::upPress,
                            { navigator.push(it, false) },
                            languageViewModel,
                            { navigator.push(it, true) },
                        )

                    Page.Template.LANGUAGE_SELECTOR ->
                        languageSelectionRoute(
                            onNavigationBack = navigator::upPress,
                            currentLocaleStateFlow = languageViewModel,
                        )

                    Page.Template.TERMS_AND_COND ->
                        generalNavigationRoute(
                            page = menu.page,
                            onNavigationBack = navigator::upPress,
                            navRoute =
                                if (specialPagesEntries.privacyPage == menu.page.id) {
                                    GeneralPage.Privacy
                                } else {
                                    GeneralPage.Terms
                                },
                            appTitle = appTitle,
                        )

                    Page.Template.HELP ->
                        generalNavigationRoute(
                            page = menu.page,
                            onNavigationBack = navigator::upPress,
                            navRoute = GeneralPage.Help,
                            appTitle = appTitle,
                        )

                    else -> Unit
                }
            }

            // Read once and shared by all detail screens and the channel screen built below.
            val castStateFlow = castViewModel.castStateFlow
            extraEntries.forEach { entry ->
                val page = entry.page
                // Routes are matched as exact strings, so each literal here must equal the route
                // the entry carries character for character. An entry whose route matches no
                // branch registers nothing.
                when (entry.route) {
                    SeeAllDestination.route ->
                        composable(route = SeeAllDestination.route, arguments = SeeAllDestination.arguments) {
                            SeeAllRoute(
                                userSubscriptionTypeFlow,
                                page,
                                navigator::upPress,
                                { playerLauncher.play(it, navigator) },
                                navigator::navigateToDetail,
                            )
                        }

                    "category/{categoryId}?type={categoryType}&title={categoryTitle}" ->
                        composable(
                            route = "category/{categoryId}?type={categoryType}&title={categoryTitle}",
                            arguments = CategoryDestination.arguments,
                            deepLinks = CategoryDestination.deepLinks,
                        ) {
                            CategoryRoute(page, navigator::upPress, navigator::navigateToDetail)
                        }

                    "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}" -> {
                        // Read when build runs, not when the show screen composes, so a tab set
                        // later reaches ShowDetailRoute only if the graph is built again.
                        val subscriptionTab = subscriptionTabState.intValue
                        composable(
                            route = "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}",
                            arguments = ShowDestination.arguments,
                            deepLinks = ShowDestination.deepLinks,
                        ) {
                            // Callbacks after playerLauncher, in order: subscribe (reset the tab
                            // to 0, set subscriptionState, push subscription), open the URL, open
                            // the URL then go up, and open the URL.
                            ShowDetailRoute(
                                page,
                                autoPlayEnabled,
                                navigator::upPress,
                                navigator::navigateToDetail,
                                playerLauncher,
                                { subscriptionTabState.intValue = 0; subscriptionState.value = true; navigator.push("subscription_destination", false) },
                                { onOpenUrl(it) },
                                { onOpenUrl(it); navigator.upPress() },
                                { onOpenUrl(it) },
                                subscriptionTab,
                                castStateFlow,
                            )
                        }
                    }

                    "program/{channelId}?program={programId}&startTime={start}&endTime={end}" ->
                        composable(
                            route = "program/{channelId}?program={programId}&startTime={start}&endTime={end}",
                            arguments =
                                listOf(
                                    navArgument("channelId") { type = NavType.StringType },
                                    navArgument("programId") { type = NavType.StringType },
                                    navArgument("start") { type = NavType.LongType },
                                    navArgument("end") { type = NavType.LongType },
                                ),
                            deepLinks = ProgramDestination.deepLinks,
                        ) {
                            // start and end are LongType arguments, so the startTime and endTime
                            // query values must parse as longs. autoPlayEnabled comes after the
                            // first URL callback here, unlike in the show and movie screens.
                            ProgramDetailRoute(
                                userSubscriptionTypeFlow,
                                page,
                                navigator::upPress,
                                navigator::navigateToDetail,
                                playerLauncher,
                                { subscriptionTabState.intValue = 0; subscriptionState.value = true; navigator.push("subscription_destination", false) },
                                { onOpenUrl(it) },
                                autoPlayEnabled,
                                { onOpenUrl(it); navigator.upPress() },
                                { onOpenUrl(it) },
                                castStateFlow,
                            )
                        }

                    "movie/{assetId}?autoPlay={autoPlay}" ->
                        composable(
                            route = "movie/{assetId}?autoPlay={autoPlay}",
                            arguments =
                                listOf(
                                    navArgument("assetId") { type = NavType.StringType },
                                    navArgument("autoPlay") { type = NavType.BoolType },
                                ),
                            deepLinks = MovieDestination.deepLinks,
                        ) {
                            // Same callbacks as the program screen, but autoPlayEnabled comes
                            // right after the subscribe lambda, and the route takes a string
                            // assetId and a boolean autoPlay.
                            MovieDetailRoute(
                                userSubscriptionTypeFlow,
                                page,
                                navigator::upPress,
                                navigator::navigateToDetail,
                                playerLauncher,
                                { subscriptionTabState.intValue = 0; subscriptionState.value = true; navigator.push("subscription_destination", false) },
                                autoPlayEnabled,
                                { onOpenUrl(it) },
                                { onOpenUrl(it); navigator.upPress() },
                                { onOpenUrl(it) },
                                castStateFlow,
                            )
                        }

                    "my-content" ->
                        myContentRoute(page, navigator::navigateToDetail, navigator::upPress) {
                            // Same sign-in redirect as the menu version: set loginState, then push
                            // sign-in with false.
                            loginState.value = true
                            navigator.push("sign-in_destination", false)
                        }

                    "profile/languageSelection" ->
                        languageSelectionRoute(
                            onNavigationBack = navigator::upPress,
                            currentLocaleStateFlow = languageViewModel,
                        )

                    // Matched on the terms route, but the privacy check still applies, so an entry
                    // carrying the privacy page id shows Privacy.
                    GeneralPage.Terms.route ->
                        generalNavigationRoute(
                            page = page,
                            onNavigationBack = navigator::upPress,
                            navRoute =
                                if (specialPagesEntries.privacyPage == page.id) {
                                    GeneralPage.Privacy
                                } else {
                                    GeneralPage.Terms
                                },
                            appTitle = appTitle,
                        )

                    GeneralPage.Help.route ->
                        generalNavigationRoute(
                            page = page,
                            onNavigationBack = navigator::upPress,
                            navRoute = GeneralPage.Help,
                            appTitle = appTitle,
                        )
                }
            }

            // The channel screen uses the program detail page, or an empty page when none is configured
            val programPage =
                extraEntries.firstOrNull { it.page.template == Page.Template.PROGRAM_DETAIL }?.page ?: Page.EMPTY
            // Only extraEntries are searched, and the first PROGRAM_DETAIL match is used. The
            // callbacks mirror those of ProgramDetailRoute, in the same order.
            composable(
                route = "channel/{channelId}",
                arguments = listOf(navArgument("channelId") { type = NavType.StringType }),
            ) {
                ChannelRoute(
                    userSubscriptionTypeFlow,
                    programPage,
                    navigator::upPress,
                    navigator::navigateToDetail,
                    playerLauncher,
                    { subscriptionTabState.intValue = 0; subscriptionState.value = true; navigator.push("subscription_destination", false) },
                    { onOpenUrl(it) },
                    autoPlayEnabled,
                    { onOpenUrl(it); navigator.upPress() },
                    { onOpenUrl(it) },
                    castStateFlow,
                )
            }

            // A nested graph whose deep links belong to the "search" route and which starts at
            // "search_destination". Results open details, and the last lambda pushes any route
            // with false.
            navigation(
                startDestination = "search_destination",
                route = "search",
                deepLinks = SearchDestination.deepLinks,
            ) {
                searchScreens(navigator::navigateToDetail, navigator::upPress) { navigator.push(it, false) }
            }

            // Shared by the subscription and voucher graphs, so changing it changes back handling
            // in both.
            val onSubscriptionBack = navigator::upPress
            // Both callbacks build "page/<id>" from specialPagesEntries, so with terms id "t1"
            // and privacy id "p1" they push "page/t1" and "page/p1".
            val onOpenTerms: () -> Unit = { navigator.push("page/${specialPagesEntries.termsPage}", false) }
            val onOpenPrivacy: () -> Unit = { navigator.push("page/${specialPagesEntries.privacyPage}", false) }
            // Stores the chosen index before pushing the voucher graph, so voucherTabState already
            // holds it when that graph opens; index 1 leaves it at 1.
            val onVoucherSelected: (Int) -> Unit = { index ->
                voucherTabState.intValue = index
                navigator.push("voucher_screen", false)
            }
            // Sets loginState and resets the voucher tab to 0 before going up, so a later visit
            // starts at 0 unless onVoucherSelected sets the tab again.
            val onVoucherRedeemed: () -> Unit = {
                loginState.value = true
                voucherTabState.intValue = 0
                navigator.upPress()
            }
            // The graph route carries the optional assetId query, and its start is
            // subscription_destination, the same route the subscribe callbacks push.
            navigation(
                startDestination = "subscription_destination",
                route = "subscription?assetId={assetId}",
                arguments = SubscriptionDestination.arguments,
            ) {
                subscriptionScreens(onSubscriptionBack, onOpenTerms, onOpenPrivacy, onVoucherSelected)
            }
            // Voucher screens share the back, terms and privacy handlers with subscription and add
            // the redeem callback.
            navigation(startDestination = "voucher_destination", route = "voucher_screen") {
                voucherScreens(onSubscriptionBack, onOpenTerms, onOpenPrivacy, onVoucherSelected, onVoucherRedeemed)
            }

            // Stores the tab passed back from the deep-link screen, then sets subscriptionState
            // and goes up. Tab 1, for example, leaves subscriptionTabState at 1 for later readers
            // such as onBoardingDone.
            val onDeeplinkSubscribed: (Int) -> Unit = { tab ->
                subscriptionTabState.intValue = tab
                subscriptionState.value = true
                navigator.upPress()
            }
            navigation(
                startDestination = "subscription_destination_deeplink",
                route = "subscription_deeplink",
                deepLinks = SubscriptionDeeplinkDestination.deepLinks,
            ) {
                subscriptionDeeplinkScreens(onDeeplinkSubscribed)
            }

            // Magic sign-in only sets loginState and goes up; the login code arrives as the code
            // argument of the auto-login route.
            val onMagicSignIn: () -> Unit = {
                loginState.value = true
                navigator.upPress()
            }
            navigation(
                startDestination = "magic-sign-in_destination",
                route = "auto-login?code={code}",
                arguments = MagicSignInDestination.arguments,
                deepLinks = MagicSignInDestination.deepLinks,
            ) {
                magicSignInScreens(onMagicSignIn)
            }

            // The sign-in flow uses the first sign-in page among all entries, or an empty page
            val signInPage =
                (pageEntries.map { it.page } + extraEntries.map { it.page })
                    .firstOrNull { it.template == Page.Template.SIGN_IN } ?: Page.EMPTY
            // pageEntries are searched before extraEntries, so a SIGN_IN page in the main list
            // wins over one in the extra list. The graph route declares the
            // proceed_to_subscription, back_to_content_details and asset_id query arguments.
            navigation(
                startDestination = "sign-in_destination",
                route = "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}&asset_id={asset_id}",
                arguments = SignInDestination.arguments,
                deepLinks = SignInDestination.deepLinks,
            ) {
                // The callbacks are positional, so their order must match the parameter list of
                // signInScreens.
                signInScreens(
                    signInPage,
                    { navigator.push("subscription_destination", false) },
                    { navigator.pop() },
                    navigator::upPress,
                    { navigator.push("page/${specialPagesEntries.privacyPage}", false) },
                    { navigator.push("page/${specialPagesEntries.termsPage}", false) },
                    { navigator.push(it, false) },
                    {
                        // Sets loginState, sets subscriptionState to whether a tab above 0 was
                        // stored (tab 0 gives false), opens the URL and then goes up.
                        loginState.value = true
                        subscriptionState.value = subscriptionTabState.intValue > 0
                        onOpenUrl(it)
                        navigator.upPress()
                    },
                    { navigator.push("navigation_destination", false) },
                    { navigator.push(it, true) },
                    { navigator.push(it, false) },
                    { navigator.push(it, true) },
                )
            }

            // Same steps as onSubscribe, declared again because onSubscribe lives only inside the
            // nested graph's lambda.
            val onManageSubscribe: () -> Unit = {
                subscriptionTabState.intValue = 0
                subscriptionState.value = true
                navigator.push("subscription_destination", false)
            }
            // Leaving this screen pops rather than calling upPress.
            composable(route = "manage_subscription") {
                ManageSubscriptionRoute(onManageSubscribe, navigator::pop)
            }

            // The document callbacks push the privacy and terms page routes, like onOpenPrivacy
            // and onOpenTerms.
            composable(route = "about_the_app_route") {
                AboutTheAppRoute(
                    navigator::pop,
                    { navigator.push("page/${specialPagesEntries.privacyPage}", false) },
                    { navigator.push("page/${specialPagesEntries.termsPage}", false) },
                )
            }

            // Opens the URL first and then goes up, the reverse of onExternalLink's order.
            val onAccountLink: (String) -> Unit = { url ->
                onOpenUrl(url)
                navigator.upPress()
            }
            // Back pops the entry, and account links use onAccountLink.
            composable(route = "account_settings_route") {
                AccountSettingsRoute(navigator::pop, onAccountLink)
            }
        }
    }
}

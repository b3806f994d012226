/*
 * Renders one navigation destination: it reads the arguments from the back-stack entry and picks a
 * screen by kind. The secondary constructors only fix the kind and map their parameters into the
 * primary one. primaryFlow and secondaryFlow swap roles: for the CMS page, primary carries the
 * AuthState and secondary the progress, and for the detail screens primary carries the progress.
 * Flow values and collaborators are cast without a check, so a wrong element type fails only when
 * a screen uses the value.
 */
package app.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.LogScreenView
import app.moviedetail.MovieDetailViewModel
import app.moviedetail.MovieDetailViewModelFactory
import app.programdetails.programDetailsViewModel
import app.ui.contentdetails.ContentDetailsScreen
import app.ui.page.PageContent
import app.ui.programdetails.ProgramDetailsScreen
import app.ui.wrappers.FactoryProvider
import app.util.toEpochTime
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.cms.Page
import dagger.hilt.EntryPoints
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.StateFlow

/**
 * Content of a navigation destination. [kind] selects the screen: 0 content details,
 * 1 program details for today's schedule of a channel, 2 program details of one program,
 * any other value the CMS page.
 */
class PageScreen private constructor(
    private val kind: Int,
    private val primaryFlow: StateFlow<*>,
    private val secondaryFlow: StateFlow<*>,
    private val page: Page,
    private val navigator: Any,
    private val dispatcher: Any,
    private val callbacks: Any,
    private val onAction: Any,
    private val enabled: Boolean,
    private val handler: Any,
    private val actions: Any,
    private val source: Any
) {

    /**
     * Builds the CMS page screen with kind 3, which reaches the else branch. authStateFlow becomes
     * primaryFlow and progressFlow becomes secondaryFlow, which is how that branch collects them.
     */
    constructor(
        authStateFlow: StateFlow<*>,
        progressFlow: StateFlow<*>,
        navigator: Any,
        dispatcher: Any,
        callbacks: Any,
        onAction: Any,
        enabled: Boolean,
        handler: Any,
        actions: Any,
        source: Any,
        page: Page
    ) : this(3, authStateFlow, progressFlow, page, navigator, dispatcher, callbacks, onAction, enabled, handler, actions, source)

    /**
     * Builds the content details screen (kind 0). progressFlow becomes primary and is collected as
     * progress, while authStateFlow is handed to ContentDetailsScreen unread as secondaryFlow.
     */
    constructor(
        progressFlow: StateFlow<*>,
        page: Page,
        navigator: Any,
        dispatcher: Any,
        callbacks: Any,
        onAction: Any,
        enabled: Boolean,
        handler: Any,
        actions: Any,
        source: Any,
        authStateFlow: StateFlow<*>
    ) : this(0, progressFlow, authStateFlow, page, navigator, dispatcher, callbacks, onAction, enabled, handler, actions, source)

    /**
     * Leaves kind to the caller, for program details kinds 1 and 2. Here handler comes before
     * enabled, the reverse of the other constructors, so positional calls must follow this order.
     */
    constructor(
        progressFlow: StateFlow<*>,
        page: Page,
        navigator: Any,
        dispatcher: Any,
        callbacks: Any,
        onAction: Any,
        handler: Any,
        enabled: Boolean,
        actions: Any,
        source: Any,
        authStateFlow: StateFlow<*>,
        kind: Int
    ) : this(kind, progressFlow, authStateFlow, page, navigator, dispatcher, callbacks, onAction, enabled, handler, actions, source)

    /**
     * Runs during composition. Every branch reads its route arguments with empty-string, false or
     * zero fallbacks, so a missing argument gives an empty id instead of an error.
     */
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        when (kind) {

            0 -> {
                // The progress is later read as Number and truncated to Int, so this flow must
                // emit numbers, and each emission recomposes the screen.
                val progress = primaryFlow.collectAsState()
                val bundle = navBackStackEntry.arguments
                val assetId = bundle?.getString("assetId") ?: ""
                val autoPlay = bundle?.getBoolean("autoPlay") ?: false

                // viewModel needs a store owner, and without one composition fails with this
                // message.
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                // The Hilt entry point is looked up on the hosting Activity, so the cast throws if
                // the composition context is not an Activity.
                val activity = LocalContext.current as Activity
                val assistedFactory = EntryPoints.get(activity, FactoryProvider::class.java).movieDetailAssistedFactory()
                // page.id is the key, so a later visit with the same id gets the existing
                // MovieDetailViewModel from this owner, and the factory's assetId and autoPlay are
                // not applied again.
                val viewModel = viewModel(
                    MovieDetailViewModel::class,
                    viewModelStoreOwner,
                    page.id,
                    MovieDetailViewModelFactory(assistedFactory, page, assetId, autoPlay),
                    if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        viewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                )
                ContentDetailsScreen(
                    viewModel,
                    navigator.castTo(),
                    dispatcher.castTo(),
                    callbacks.castTo(),
                    onAction.castTo(),
                    enabled,
                    handler.castTo(),
                    actions.castTo(),
                    source.castTo(),
                    (progress.value as Number).toInt(),
                    secondaryFlow.castTo()
                )
            }

            1 -> {
                // The clock is read on every recomposition, so the window moves to the new day
                // once UTC midnight passes.
                val now = LocalDateTime.ofInstant(Clock.systemUTC().instant(), ZoneId.of("UTC"))
                val progress = primaryFlow.collectAsState()
                val bundle = navBackStackEntry.arguments
                val channelId = bundle?.getString("channelId") ?: ""
                // The schedule covers the current UTC day.
                val startTimeEpoch = now.toLocalDate().atStartOfDay().toEpochTime()
                // The end is the next UTC midnight. At 15:30 UTC, for example, the window runs
                // from 00:00 that day to 00:00 the next day, a 24-hour span given to toEpochTime.
                val endTimeEpoch = now.toLocalDate().atStartOfDay().plusDays(1L).toEpochTime()

                // The program id is null, unlike kind 2, and the channel's UTC day is the only
                // time bound.
                val program = Page.programDetailsViewModel(
                    page,
                    channelId,
                    null,
                    startTimeEpoch,
                    endTimeEpoch
                )
                ProgramDetailsScreen(
                    program,
                    navigator.castTo(),
                    dispatcher.castTo(),
                    callbacks.castTo(),
                    onAction.castTo(),
                    handler.castTo(),
                    enabled,
                    (progress.value as Number).toInt(),
                    actions.castTo(),
                    source.castTo(),
                    secondaryFlow.castTo()
                )
                // Kinds 1 and 2 log the same name and category, so both program detail routes
                // report alike.
                LogScreenView("Program Details", "details")
            }

            2 -> {
                val progress = primaryFlow.collectAsState()
                val bundle = navBackStackEntry.arguments
                val channelId = bundle?.getString("channelId") ?: ""
                // Both ids fall back to empty strings when absent.
                val programId = bundle?.getString("programId") ?: ""
                // A missing key gives 0, and runCatching also turns any exception thrown while
                // reading into 0.
                val startTimeEpoch = runCatching { bundle?.getLong("start") ?: 0L }.getOrDefault(0L)
                val endTimeEpoch = runCatching { bundle?.getLong("end") ?: 0L }.getOrDefault(0L)

                val program = Page.programDetailsViewModel(
                    page,
                    channelId,
                    programId,
                    startTimeEpoch,
                    endTimeEpoch
                )
                ProgramDetailsScreen(
                    program,
                    navigator.castTo(),
                    dispatcher.castTo(),
                    callbacks.castTo(),
                    onAction.castTo(),
                    handler.castTo(),
                    enabled,
                    (progress.value as Number).toInt(),
                    actions.castTo(),
                    source.castTo(),
                    secondaryFlow.castTo()
                )
                LogScreenView("Program Details", "details")
            }

            else -> {
                // remember keeps the first page across recompositions, and only the effect below
                // writes a new one into pageState.
                val pageState = remember { mutableStateOf(page) }
                // In this branch primaryFlow is the auth flow and secondaryFlow the progress, the
                // reverse of the detail kinds.
                val authState = primaryFlow.collectAsState()
                val progress = secondaryFlow.collectAsState()
                // authState.value is cast to AuthState, so a flow of any other type throws here.
                PageContent(
                    pageState.value,
                    navigator.castTo(),
                    dispatcher.castTo(),
                    callbacks.castTo(),
                    onAction.castTo(),
                    enabled,
                    handler.castTo(),
                    actions.castTo(),
                    authState.value as AuthState,
                    source.castTo(),
                    (progress.value as Number).toInt()
                )
                // Logs under the page's own title with the category page, unlike the fixed name
                // used by the detail screens.
                LogScreenView(page.title, "page")
                // Restarts whenever the auth state or the page changes, and writes the current
                // page back into pageState so that PageContent shows it after an auth change.
                LaunchedEffect(authState.value as AuthState, page) {
                    pageState.value = page
                }
            }
        }
    }
}

/**
 * Generic types are erased, so this cast checks nothing here, and a wrong type fails only where
 * the value is first used as its real type.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.castTo(): T = this as T

/*
 * Routes values from many unrelated flows through one FlowCollector, where the integer kind picks
 * a branch in emit and the untyped slots first, second and third are cast to whatever that branch
 * needs. The branches cover search-query jobs, cast-connection prompts, interaction tracking,
 * anchored animation, auth-state publishing, live-source selection, distinct and drop-while
 * filtering, login country lists, media loading and ad-tag building. Most branches change a view
 * model's state with update and then emit to a downstream collector held in first, so downstream
 * sees the new state. The kind and slot layout must match at construction: a wrong pairing fails
 * with a ClassCastException at the first emitted value.
 */
package app.playback.ads

import androidx.compose.runtime.MutableState
import app.analytics.UserTracking
import app.auth.AuthStateSynchronizer
import app.cast.CastConnectionState
import app.config.MikaConfigRepository
import app.content.getContentType
import app.core.App
import app.countries.CountryItem
import app.login.LoginViewModel
import app.player3.PlayerScreenViewModel
import app.player3.PlayerViewModel
import app.search.QueryDataSource
import app.search.events.QueryCallback
import app1001.common.domain.model.ApplicationPreferences
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Movie
import app1001.common.domain.model.account.User
import app1001.common.domain.model.createMedia
import app1001.common.domain.model.subscription.packageName
import com.bitmovin.player.api.live.SourceLiveConfig
import com.braze.Braze
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Flow collector shared by several flows; [kind] selects what [emit] does with each value
 * and how [first], [second] and [third] are interpreted.
 */
@Suppress("UNCHECKED_CAST")
class MultiFlowCollector(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : FlowCollector<Any?> {

    /**
     * Builds the drop-while collector (kind 7). The same BooleanRef must stay with this one
     * collector, because once it is set every later value passes unchecked.
     */
    constructor(
        matched: Ref.BooleanRef,
        downstream: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean,
    ) : this(matched, 7, downstream, predicate)

    /**
     * Builds the kind 9 collector, which keeps the emit context in first and the values derived
     * from it in second and third, all of which emit passes on unchanged.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        emitContext: CoroutineContext,
    ) : this(emitContext, 9, Yf.a_2.m(emitContext), Xf.G_2(downstream, null))

    /** Writes the IMA ad tag for [value] into the player state, then signals [first]. */
    private suspend fun updateAdTag(value: Any?) {
        // The template comes from the loaded configuration, and every placeholder is replaced at
        // each occurrence. Placeholders the template lacks are skipped, and missing asset fields
        // become empty strings. Text values go through PlayerViewModel.encode before they are
        // inserted.
        val asset = value as MediaAsset?
        val viewModel = second as PlayerViewModel
        // update may run this lambda more than once if the state changes at the same moment, so
        // the random cache buster and the device lookups can be computed again before one result
        // is stored.
        viewModel.mutableUiState.update { state ->
            val context = third as App
            val appBundle = context.packageName
            val mikaConfiguration = viewModel.mikaConfiguration
            val episode = asset as? Episode
            // Only episodes fill the episode-based placeholders, so a Movie leaves them empty.
            val episodeNumber = if (episode != null) episode.episodeNumber.toString() else ""
            var genreNames = ""
            // Joins names by hand with a comma only between items. For example, genres Drama and
            // Comedy give "Drama,Comedy", and no genres give an empty string that is still
            // encoded.
            asset?.genres?.forEach { genre ->
                if (genreNames.isNotEmpty()) {
                    genreNames += ","
                }
                genreNames += genre.name
            }
            var ratings = ""
            asset?.parentalRatings?.forEach { rating ->
                if (ratings.isNotEmpty()) {
                    ratings += ","
                }
                ratings += rating.rating
            }
            val requiredPackage = viewModel.requiredPackage.value
            // The pair from this call is used only for the WIDTH and HEIGHT placeholders.
            val (screenWidth, screenHeight) = rb.c_2.I(context)
            val deviceInfo = viewModel.deviceInfo
            // The cache buster is a fresh random value from 0 to Int.MAX_VALUE for each build, so
            // two builds of the same asset give different URLs. CONTENT_ID takes the asset's id and
            // CONTENT_SERIES the show id. A null family-safe flag is written as the text "null", because
            // toString is called on a nullable Boolean.
            val adTagUrl = mikaConfiguration.value.ads.googleImaCustomVast
                .replace("{CACHEBUSTER}", (0..Int.MAX_VALUE).random().toString())
                .replace("{CONTENT_ID}", asset?.id?.let { PlayerViewModel.encode(it) } ?: "")
                .replace("{CONTENT_EPISODE}", episode?.id?.let { PlayerViewModel.encode(it) } ?: "")
                .replace("{CONTENT_TITLE}", asset?.title?.let { PlayerViewModel.encode(it) } ?: "")
                .replace("{CONTENT_SERIES}", episode?.showId?.let { PlayerViewModel.encode(it) } ?: "")
                .replace("{CONTENT_GENRE}", PlayerViewModel.encode(genreNames))
                .replace("{CONTENT_SEASON}", episode?.seasonId?.let { PlayerViewModel.encode(it) } ?: "")
                .replace("{CONTENT_LIVESTREAM}", if ((asset as? Movie)?.isLive == true) "yes" else "no")
                .replace("{DURATION}", asset?.duration?.toString() ?: "")
                .replace("{MPPA_RATING}", PlayerViewModel.encode(ratings))
                .replace("{LANGUAGE}", Locale.getDefault().language)
                .replace("{FAMILY_SAFE}", viewModel.uiState.value.media?.asset?.isFamilySafe.toString())
                .replace("{PROVIDER}", asset?.provider?.let { PlayerViewModel.encode(it) } ?: "")
                .replace("{ASSET_YEAR}", asset?.publishDateRaw ?: "")
                .replace("{ASSET_COUNTRY}", asset?.country?.let { PlayerViewModel.encode(it) } ?: "")
                .replace("{EPISODE_NUMBER}", episodeNumber)
                .replace("{SEASON_NUMBER}", episode?.seasonNumber?.toString() ?: "")
                .replace("{REQUIRED_PACKAGE}", requiredPackage.toString())
                .replace("{SUBSCRIPTION}", requiredPackage.toString())
                .replace("{APP_BUNDLE}", appBundle)
                .replace("{APP_NAME}", PlayerViewModel.encode(mikaConfiguration.value.appName))
                .replace("{APP_VERSION}", viewModel.appInfo.version)
                .replace("{APP_PLATFORM}", "Android")
                .replace("{USER_AGENT}", PlayerViewModel.encode(deviceInfo.userAgent))
                .replace("{DEVICE_LANGUAGE}", Locale.getDefault().language)
                .replace("{DEVICE_BRAND_NAME}", PlayerViewModel.encode(deviceInfo.brand))
                .replace("{DEVICE_ID}", deviceInfo.id)
                .replace("{ISP_NAME}", PlayerViewModel.encode(viewModel.uiState.value.ispName))
                .replace("{IP}", viewModel.uiState.value.ipAddress)
                .replace("{COUNTRY}", PlayerViewModel.encode(viewModel.uiState.value.country))
                .replace("{ACTORS}", asset?.casts?.joinToString(",")?.let { PlayerViewModel.encode(it) } ?: "")
                .replace(
                    "{CONTENT_PRODUCER_NAME}",
                    asset?.producers?.joinToString(",")?.let { PlayerViewModel.encode(it) } ?: "",
                )
                .replace("{CONTENT_TYPE}", viewModel.uiState.value.media?.asset?.getContentType()?.name ?: "")
                .replace("{ASSET_TYPE}", viewModel.uiState.value.media?.asset?.getContentType()?.name ?: "")
                .replace("{WIDTH}", screenWidth.toString())
                .replace("{HEIGHT}", screenHeight.toString())
            // The premium-type flag is false when there is no asset. It is stored together with
            // the URL in a single state copy, so observers never see one without the other.
            state.copy(
                isStarzplay = asset?.premiumContentType?.isStarzplay() ?: false,
                adTagUrl = adTagUrl,
            )
        }
        (first as FlowCollector<Unit>).emit(Unit)
    }

    /** Applies the live configuration of the selected source and restarts the live job. */
    suspend fun onSourceSelected(sourceId: String) {
        // jobRef keeps the live job across calls, so each selection can cancel the job started by
        // the one before.
        val jobRef = second as Ref.ObjectRef<Job?>
        val controller = first as S9.G_2
        // An unknown source id returns here before any cancel, so the job already running keeps
        // going.
        val source = controller.h.d(sourceId) ?: return
        // The old job is cancelled before the new configuration is written, so it cannot run
        // against the new values.
        jobRef.element?.cancel(null)
        val config: SourceLiveConfig = (source as A9.o0_2).C()
        val liveValue = config.a
        // The three configuration values are copied onto the controller before the new job starts,
        // so the job launched below reads them already set.
        controller.o = liveValue
        controller.m = config.b
        controller.n = config.c
        controller.g.a(liveValue)
        // The new job is stored back into jobRef, and the next selection cancels it.
        jobRef.element = (third as CoroutineScope).launch(
            block = S9.E_2(controller, sourceId, null) as suspend CoroutineScope.() -> Unit,
        )
    }

    /** Animates to the anchor of the target value and always settles on the anchor nearest the end offset. */
    suspend fun animateToAnchor(anchors: Map<*, *>) {
        // A missing anchor throws IllegalArgumentException, but the finally block still runs. The
        // same happens if the animation is cancelled.
        try {
            val targetOffset = rb.c_2.o(first, anchors)
                ?: throw IllegalArgumentException("The target value must have an associated anchor.")
            (second as P.w0_2).a(targetOffset, third as w.m)
        } finally {
            // Snaps to the anchor whose key is within 0.5 of the final offset. For example, with
            // anchors 0f and 300f and an end offset of 299.7, it picks the 300f value. If no key
            // is that close, it keeps the current value.
            val state = second as P.w0_2
            val endOffset = state.g.k()
            val endValue = anchors
                .filter { abs((it.key as Number).toFloat() - endOffset) < 0.5f }
                .values
                .firstOrNull()
            state.c(endValue ?: state.c.value)
        }
    }

    /**
     * Each branch casts the slots its own way, so the kind number alone decides how first, second
     * and third are read.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val query = value as String
                val holder = first as QueryJobHolder
                // Cancels the running query before it starts the next one, so only results for the
                // latest query arrive. An empty query still starts a job.
                holder.job?.cancel(null)
                val task = QueryJobTask(second as QueryDataSource, query, holder, third as QueryCallback, null)
                holder.job = holder.scope.launch(block = task as suspend CoroutineScope.() -> Unit)
            }
            1 -> {
                val castState = value as CastConnectionState
                val lastCastState = second as MutableState<CastConnectionState>
                // The flag is raised only on a change into CONNECTED for a wide premium asset.
                // Because the last state is saved after every value, a repeated CONNECTED does not
                // raise it again. For example, DISCONNECTED then CONNECTED sets it, and CONNECTED
                // then CONNECTED does not.
                if (lastCastState.value != castState && castState == CastConnectionState.CONNECTED &&
                    (first as MediaAsset).premiumContentType.isWide()
                ) {
                    (third as MutableState<Boolean>).value = true
                }
                lastCastState.value = castState
            }
            2 -> {
                val interaction = value as B.i_2
                val interactions = first as ArrayList<B.i_2>
                // Start events are added and end events remove the start they point to. Removing a
                // start that is not in the list does nothing.
                when (interaction) {
                    is B.g_2 -> interactions.add(interaction)
                    is B.h_2 -> interactions.remove(interaction.a)
                    is B.d_2 -> interactions.add(interaction)
                    is B.e_2 -> interactions.remove(interaction.a)
                    is B.m -> interactions.add(interaction)
                    is B.n_2 -> interactions.remove(interaction.a)
                    is B.l_2 -> interactions.remove(interaction.a)
                }
                // The newest interaction still active decides what the launched coroutine gets.
                // For example, a press followed by a drag start gives the drag, and when the drag
                // ends the press is the newest again. A null here means none is active. Each event
                // launches its own coroutine.
                val lastInteraction = interactions.lastOrNull()
                (second as CoroutineScope).launch(
                    block = P.o0_2(third as P.e1_2, lastInteraction, null) as suspend CoroutineScope.() -> Unit,
                )
            }
            3 -> animateToAnchor(value as Map<*, *>)
            4 -> {
                val synchronizer = second as AuthStateSynchronizer
                // The credentials are written to the synchronizer before the state is built, so
                // anyone who reads them after the emit sees the same user.
                val loggedIn = synchronizer.sessionManager.isLoggedIn()
                val userCredentials = synchronizer.sessionManager.getUserCredentials()
                synchronizer.userCredentials.update { userCredentials }
                val context = third as App
                val state: AuthState
                if (loggedIn) {
                    // When logged in, tracking and the messaging SDK both get the same user id.
                    // The email is the first one listed, or an empty string if there are none.
                    UserTracking.setUserId(userCredentials.userId)
                    Braze.getInstance(context).changeUser(userCredentials.userId)
                    state = AuthState.LoggedIn(
                        User(
                            userCredentials.userId,
                            userCredentials.emails.firstOrNull() ?: "",
                            userCredentials.mobileNumber,
                        ),
                    )
                } else {
                    // When logged out, the messaging user is cleared and tracking gets the fixed
                    // id "anonymous".
                    Braze.getInstance(context).changeUser(null)
                    UserTracking.setUserId("anonymous")
                    state = AuthState.Anonymous
                }
                (first as FlowCollector<AuthState>).emit(state)
            }
            5 -> onSourceSelected(value as String)
            6 -> {
                // Emits only values that differ from the previous one.
                val distinctFlow = first as Wf.f_2
                val previous = second as Ref.ObjectRef<Any?>
                val previousValue = previous.element
                // The first value always passes, because previous starts as a marker object
                // compared by identity. After that, a value passes only when the comparison
                // function says it differs from the last value passed.
                if (previousValue === Xf.c_2.b ||
                    !(distinctFlow.b as (Any?, Any?) -> Boolean).invoke(previousValue, value)
                ) {
                    previous.element = value
                    (third as FlowCollector<Any?>).emit(value)
                }
            }
            7 -> {
                // Drops values while the predicate holds, then passes everything through.
                val matched = first as Ref.BooleanRef
                val downstream = second as FlowCollector<Any?>
                // Once the predicate has failed a single time, every later value is forwarded
                // without being tested.
                if (matched.element) {
                    downstream.emit(value)
                    return
                }
                // Values that match the predicate are dropped. For example, with the test x < 3
                // and input 1, 2, 5, 1, the output is 5, 1.
                if (!(third as suspend (Any?) -> Boolean).invoke(value)) {
                    matched.element = true
                    downstream.emit(value)
                }
            }
            8 -> {
                // The counter goes up before the check, so every value is counted, including the
                // one being handled.
                val count = ++(first as Ref.IntRef).element
                val downstream = second as FlowCollector<Any?>
                if (count >= 1) {
                    Wf.e0_2.d(downstream, value, third)
                    return
                }
                downstream.emit(value)
            }
            9 -> Xf.c_2.b(first as CoroutineContext, value, second, third as Xf.G_2)
            10 -> {
                // The configuration is fetched again for every preferences value. This suspends,
                // so the next value waits for the fetch to finish.
                val localeCode = (value as ApplicationPreferences).localeCode
                val downstream = first as FlowCollector<Unit>
                val response = (second as MikaConfigRepository).fetchConfiguration()
                val viewModel = third as LoginViewModel
                viewModel.mutableUiState.update { state ->
                    val countries = response.countryCodes.map { code ->
                        CountryItem(
                            code.alpha2Code,
                            "+" + code.phoneCode,
                            if (localeCode == "ar") code.arabicName else code.englishName,
                        )
                    }
                    state.copy(countries = countries)
                }
                downstream.emit(Unit)
            }
            11 -> {
                // The media is replaced only on success, and a failure is only logged. Either way
                // the same result goes downstream, so the consumer can still react to the failure.
                val result = value as Result<List<MediaAsset>>
                result.onSuccess { assets ->
                    val viewModel = second as PlayerScreenViewModel
                    viewModel.mutableUiState.update { state ->
                        state.copy(media = createMedia(assets, third as Episode))
                    }
                }.onFailure { error ->
                    Timber.d(error)
                }
                (first as FlowCollector<Result<List<MediaAsset>>>).emit(result)
            }
            12 -> {
                // This builds the ad tag like updateAdTag, but from the view model's own template
                // and with different rules. Values are inserted without encoding. The cache-buster
                // placeholder is {cb}. Live content is written as "1" or "0". CONTENT_EPISODE
                // holds the episode number. CONTENT_SERIES holds the show title. SUBSCRIPTION
                // holds the package name, and screen size uses SCREEN_WIDTH and SCREEN_HEIGHT.
                val asset = value as MediaAsset?
                val viewModel = second as PlayerScreenViewModel
                viewModel.mutableUiState.update { state ->
                    val context = third as App
                    val appBundle = context.packageName
                    val episodeNumber: String
                    val showTitle: String
                    // Only episodes provide a show title and episode number. Anything else leaves
                    // both empty.
                    if (asset is Episode) {
                        episodeNumber = asset.episodeNumber.toString()
                        showTitle = asset.showTitle
                    } else {
                        showTitle = ""
                        episodeNumber = ""
                    }
                    var genreNames = ""
                    asset?.genres?.forEach { genre ->
                        if (genreNames.isNotEmpty()) {
                            genreNames += ","
                        }
                        genreNames += genre.name
                    }
                    var ratings = ""
                    asset?.parentalRatings?.forEach { rating ->
                        if (ratings.isNotEmpty()) {
                            ratings += ","
                        }
                        ratings += rating.rating
                    }
                    val requiredPackage = viewModel.requiredPackage.value
                    val (screenWidth, screenHeight) = rb.c_2.I(context)
                    val deviceInfo = viewModel.deviceInfo
                    val adTagUrl = viewModel.adTagTemplate
                        .replace("{cb}", (0..Int.MAX_VALUE).random().toString())
                        .replace("{CONTENT_ID}", asset?.id ?: "")
                        .replace("{CONTENT_EPISODE}", episodeNumber)
                        .replace("{CONTENT_TITLE}", asset?.title ?: "")
                        .replace("{CONTENT_SERIES}", showTitle)
                        .replace("{CONTENT_GENRE}", genreNames)
                        .replace("{CONTENT_LIVESTREAM}", if ((asset as? Movie)?.isLive == true) "1" else "0")
                        .replace("{DURATION}", asset?.duration?.toString() ?: "")
                        .replace("{MPPA_RATING}", ratings)
                        .replace("{LANGUAGE}", Locale.getDefault().language)
                        .replace("{FAMILY_SAFE}", viewModel.uiState.value.media?.asset?.isFamilySafe.toString())
                        .replace("{PROVIDER}", asset?.provider ?: "")
                        .replace("{ASSET_YEAR}", asset?.publishDateRaw ?: "")
                        .replace("{ASSET_COUNTRY}", asset?.country ?: "")
                        .replace("{EPISODE_NUMBER}", episodeNumber)
                        .replace("{SEASON_NUMBER}", (asset as? Episode)?.seasonNumber?.toString() ?: "")
                        .replace("{REQUIRED_PACKAGE}", requiredPackage.toString())
                        .replace("{SUBSCRIPTION}", packageName(requiredPackage))
                        .replace("{APP_BUNDLE}", appBundle)
                        .replace("{APP_NAME}", viewModel.mikaConfiguration.value.appName)
                        .replace("{APP_VERSION}", viewModel.appInfo.version)
                        .replace("{APP_PLATFORM}", "Android")
                        .replace("{USER_AGENT}", deviceInfo.userAgent)
                        .replace("{DEVICE_LANGUAGE}", Locale.getDefault().language)
                        .replace("{BRAND_NAME}", deviceInfo.brand)
                        .replace("{DEVICE_ID}", deviceInfo.id)
                        .replace("{ISP_NAME}", viewModel.uiState.value.ispName)
                        .replace("{IP}", viewModel.uiState.value.ipAddress)
                        .replace("{ACTORS}", asset?.casts?.joinToString(",") ?: "")
                        .replace("{CONTENT_PRODUCER_NAME}", asset?.producers?.joinToString(",") ?: "")
                        .replace(
                            "{CONTENT_TYPE}",
                            viewModel.uiState.value.media?.asset?.getContentType()?.name ?: "",
                        )
                        .replace("{SCREEN_WIDTH}", screenWidth.toString())
                        .replace("{SCREEN_HEIGHT}", screenHeight.toString())
                    // The URL and the premium-type flag are stored in one copy, the same as in
                    // updateAdTag.
                    state.copy(
                        isStarzplay = asset?.premiumContentType?.isStarzplay() ?: false,
                        adTagUrl = adTagUrl,
                    )
                }
                (first as FlowCollector<Unit>).emit(Unit)
            }
            13 -> updateAdTag(value)
            14 -> {
                // This works like kind 11, but for the player view model, and it emits Unit
                // instead of passing on the result.
                val result = value as Result<List<MediaAsset>>
                result.fold(
                    onSuccess = { assets ->
                        val viewModel = second as PlayerViewModel
                        viewModel.mutableUiState.update { state ->
                            state.copy(media = createMedia(assets, third as Episode))
                        }
                    },
                    onFailure = { error ->
                        Timber.d(error)
                    },
                )
                (first as FlowCollector<Unit>).emit(Unit)
            }
            else -> {
                // A false value always turns the flag off. A true value defers to the stored
                // comparison function, applied to the holder's two current values.
                val enabled = if (value as Boolean) {
                    val predicate = (third as MutableState<(Any?, Any?) -> Boolean>).value
                    val holder = second as w.l0_2
                    predicate(holder.c(), holder.d.value)
                } else {
                    false
                }
                (first as MutableState<Boolean>).value = enabled
            }
        }
    }
}

/*
 * Builds the program detail screen in two layers. ProgramDetailsScreen collects the view model's
 * UI, related-items and first-start state, sends the Initialize event and wraps a
 * ProgramActionHandler in a multi-step lambda. ProgramDetailsLayout then turns the program and its
 * channel into arguments for the shared details template. The layout holds no state of its own, so
 * all data flows down from the view model through the screen. Action buttons go through
 * contentFlow, row item clicks through onAction, and login prompts through the LoginRequired
 * event.
 */
package contentdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Channel
import app1001.common.domain.model.Image
import app1001.common.domain.model.Media
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Program
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.isp.ContentProviderMetadata
import app1001.common.domain.model.subscription.PremiumContentType
import app1001.common.feature.contentdetail.program.ProgramDetailEvent
import dispatch.createMultiStepLambda
import flow.FlowValue
import app.ui.button.MultiStepLambda
import images.find
import metadata.episodeText
import metadata.extraInfoText
import metadata.genreText
import metadata.seasonText
import programdetail.ProgramDetailViewModel
import template.DetailsScreenTemplate
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun ProgramDetailsScreen(
    viewModel: ProgramDetailViewModel,
    onWatchEvent: () -> Unit,
    onAction: (Asset) -> Unit,
    playbackHandler: (Media) -> Unit,
    onSubscribe: () -> Unit,
    onExternalPlay: (ContentProviderMetadata) -> Unit,
    showActions: Boolean,
    rowCount: Int,
    onLogin: (Boolean) -> Unit,
    onRestricted: () -> Unit,
    castStateFlow: FlowValue<*>
) {
    // This scope is tied to the composition and is cancelled when this composable leaves it.
    val scope = rememberCoroutineScope()
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below started, whereas
    // firstStartState below is collected with plain collectAsState regardless of lifecycle.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This is a bound reference, so Initialize and LoginRequired both reach this same view model.
    val processEvent = viewModel::processEvent
    val relatedState by viewModel.relatedState.collectAsStateWithLifecycle()
    val firstStartState by viewModel.firstStartState.collectAsState()
    val context = LocalContext.current
    // Keyed on rowCount, so Initialize is sent on first composition and again whenever rowCount
    // changes, but not on every recomposition.
    LaunchedEffect(rowCount) {
        processEvent(ProgramDetailEvent.Initialize)
    }
    val colorsMap = uiState.content.colorsMap
    val channel = uiState.channel
    val program = uiState.program
    val showProgress = uiState.showProgress
    val showDescription = uiState.showDescription
    val relatedItems = relatedState.data
    // A fresh ProgramActionHandler is built on each recomposition, so it always captures the
    // current callbacks and context.
    val contentFlow = createMultiStepLambda(
        scope,
        ProgramActionHandler(
            onLogin,
            playbackHandler,
            onSubscribe,
            context,
            onExternalPlay,
            onRestricted,
            viewModel
        )
    )
    val containers = uiState.content.containerList

    val isFirstStart = firstStartState.isFirstStart
    val items = uiState.items
    // Arguments are positional except onLoginRequired, which sits in its own slot, so their order
    // must keep matching ProgramDetailsLayout's parameter list.
    ProgramDetailsLayout(
        colorsMap,
        channel,
        program,
        showProgress,
        showDescription,
        showActions,
        containers,
        relatedItems,
        contentFlow,
        onAction,
        onWatchEvent,
        onLoginRequired = { processEvent(ProgramDetailEvent.LoginRequired) },
        rowCount,
        viewModel::logFirstStartWatchEvent,
        castStateFlow,
        isFirstStart,
        items
    )
}


@Composable
fun ProgramDetailsLayout(
    colorsMap: Map<String, Int>,
    channel: Channel,
    program: Program,
    showProgress: Boolean,
    showDescription: Boolean,
    showActions: Boolean,
    containers: List<Container>,
    relatedItems: List<Asset>,
    contentFlow: MultiStepLambda,
    onAction: (Asset) -> Unit,
    onWatchEvent: () -> Unit,
    onLoginRequired: () -> Unit,
    rowCount: Int,
    onFirstStartWatch: (Int, PremiumContentType, MediaAsset) -> Unit,
    castStateFlow: FlowValue<*>,
    isFirstStart: Boolean,
    items: List<*>
) {
    // The program's own clean backdrop fills the main image, while the channel's backdrop goes
    // into the backdropHeader slot.
    val backdrop = program.images.find(Image.Type.BackdropClean)
    val progress = program.liveProgress
    val title = program.title
    // With Locale.ROOT and "H:mm", times are 24-hour, with no leading zero on the hour, in the
    // default time zone; a program from 9:05 to 14:30 shows as "9:05 - 14:30".
    val timeFormat = SimpleDateFormat("H:mm", Locale.ROOT)
    val programTime = timeFormat.format(program.startTime) + " - " +
            timeFormat.format(program.endTime)
    // The description slot gets the channel's description, not the program's, while season,
    // episode, genre and extra info come from the program. In the rows, showActions decides
    // whether container rows appear at all, and showProgress doubles as their header flag.
    DetailsScreenTemplate(
        onWatchEvent,
        onLoginRequired,
        // Visibility
        showDescription = showDescription,
        showProgress = showProgress,
        // Settings
        colorsMap = colorsMap,
        // Information
        backdrop = backdrop,
        progress = progress,
        backdropHeader = { ChannelBackdropContent(this, channel) },
        header = title,
        subheader = programTime,
        // Content
        relatedItems = relatedItems,
        contentFlow = contentFlow,
        //Description
        description = channel.description,
        season = seasonText(program),
        episode = episodeText(program),
        country = program.country,
        genre = genreText(program),
        extraInfo = extraInfoText(program),
        // Content Rows
        rows = {
            ContainerRowsContent(
                showActions,
                containers,
                showProgress,
                onAction,
                rowCount
            )
        },
        premiumContentType = program.premiumContentType,
        onFirstStartWatch = onFirstStartWatch,
        rowCount = rowCount,
        program = program,
        castStateFlow = castStateFlow,
        isFirstStart = isFirstStart,
        items = items,
    )
}

/*
 * Builds a content detail page in Compose. actionLabel turns each Action into the English text of
 * its button. ContentDetailLayout stacks the back bar, backdrop, title, info lines, one control
 * per action, the lower info, the providers and the caller's body in one scrolling column. Presses
 * change no state here: they only call the callbacks passed in, and the Subscribe action goes to
 * the premium row instead of a plain button. The mobile-data dialog is drawn after the column, so
 * it appears above the page while its flag is set.
 */
package contentdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.button.BackButton
import app.ui.button.LabeledButton
import app.ui.button.MultiStepLambda
import app1001.common.domain.model.Action
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.subscription.PremiumContentType
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.StateFlow
import navigation.DetailRoute
import androidx.compose.ui.platform.LocalLayoutDirection
import premium.ui.PremiumScreenComposable
import premium.ui.SubscribeClickHandler

/** A detail button's word. */
fun actionLabel(action: Action): String = when (action) {
    // The when has no else branch, so it must cover every Action subtype. A new subtype stops the
    // build until it gets a label here.
    Action.Login -> "Sign in"
    is Action.Play -> if (action.isResume) "Resume" else "Play"
    Action.WatchForFree -> "Watch for free"
    Action.Subscribe -> "Subscribe"
    Action.RestrictedContentPlay -> "Upgrade to watch"
    Action.ComingSoon -> "Coming soon"
    is Action.Download -> "Download"
    is Action.Favorite -> if (action.isFavorite) "Remove from favourites" else "Add to favourites"
    is Action.Share<*> -> "Share"
    is Action.ExternalContentPlay -> "Watch on ${action.type.provider.name}"
    is Action.SeasonAndEpisode -> action.episode?.title ?: "Episodes"
    is Action.PlayTrailer -> "Trailer"
}

/**
 * A detail page: the way back ([detailRoute]), the backdrop, title and info lines, one button per
 * action (a press goes to [onAction]; Subscribe is first recorded through [logFirstStartWatchEvent]),
 * then [body]. A page that failed to load (no title) offers
 * a retry ([onShowPageRefresh]); the mobile-data download dialog shows while
 * [downloadOnMobileData] is set and confirms through [updateDownloadOnMobileData]; the providers
 * ([isps]) are listed when [showIsps].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ContentDetailLayout(
    detailRoute: DetailRoute?,
    onShowPageRefresh: () -> Unit,
    updateDownloadOnMobileData: () -> Unit,
    onExtraAction: () -> Unit,
    hasTrailer: Boolean,
    isLoading: Boolean,
    downloadOnMobileData: Boolean,
    themeMap: Map<String, Int>,
    backgroundURL: String?,
    topBarAlpha: Float,
    title: String,
    subtitle: String,
    buttonActions: List<Action>,
    onAction: MultiStepLambda?,
    description: String?,
    primaryInfo: String,
    secondaryInfo: String,
    country: String?,
    tertiaryInfo: String,
    footerInfo: String,
    body: @Composable () -> Unit,
    premiumContentType: PremiumContentType,
    logFirstStartWatchEvent: ((Int, PremiumContentType, MediaAsset) -> Unit)?,
    uiHeight: Int,
    content: MediaAsset,
    castStateFlow: StateFlow<*>,
    showIsps: Boolean,
    isps: List<Any>,
) {
    // One vertical scroll holds the whole page, so body is measured with unbounded height. A
    // vertically scrolling lazy list inside it needs a bounded height of its own.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // The back bar appears only when a route is given. Its black background uses topBarAlpha
        // as opacity, so 0f is fully clear and 1f is solid black.
        detailRoute?.let { route ->
            Column(Modifier.fillMaxWidth().background(Color.Black.copy(alpha = topBarAlpha))) { BackButton { route.up() } }
        }
        // With no URL the backdrop is skipped and the title moves to the top.
        if (backgroundURL != null) {
            // The title doubles as the image's content description. The image is always 200 dp
            // tall and is cropped to fill the width.
            AsyncImage(backgroundURL, title, Modifier.fillMaxWidth().height(200.dp), contentScale = ContentScale.Crop)
        }
        Text(title, Modifier.padding(horizontal = 16.dp), style = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold))
        // An empty title after loading has finished counts as a failed load. For example, title ""
        // with isLoading false shows Retry, while the same title during loading shows nothing yet.
        if (title.isEmpty() && !isLoading) TextButton(onShowPageRefresh) { Text("Retry") }
        // Empty lines are dropped rather than leaving gaps. With subtitle "" and country null,
        // only primaryInfo and secondaryInfo are drawn.
        listOf(subtitle, primaryInfo, secondaryInfo, country.orEmpty()).filter { it.isNotEmpty() }
            .forEach { Text(it, Modifier.padding(horizontal = 16.dp)) }
        // The tag lets UI tests find all the action controls as one node.
        Column(Modifier.testTag("detail_actions")) {
            // Controls follow the order of buttonActions, one per entry, so a duplicate action
            // gives two controls.
            buttonActions.forEach { action ->
                // Subscribe is offered to the free tier (0) only, in the premium row: its press is recorded for that tier, then sent on.
                if (action == Action.Subscribe && onAction != null && logFirstStartWatchEvent != null) {
                    val subscribe = SubscribeClickHandler(logFirstStartWatchEvent, 0, premiumContentType, content, onAction)
                    // The premium row also gets onAction, so its own presses reach the same
                    // handler as the other buttons.
                    PremiumScreenComposable(isLoading, subscribe, false, premiumContentType, LocalLayoutDirection.current, content, true, onAction)
                } else {
                    // Every other action, and Subscribe when either callback is null, becomes a
                    // plain labelled button. With onAction null the press does nothing.
                    LabeledButton(Modifier.clickable { onAction?.invoke(action) }.padding(8.dp), icon = {}, label = actionLabel(action))
                }
            }
        }
        // The same rule as the upper lines applies: a null description and empty strings produce
        // no Text.
        listOf(description.orEmpty(), tertiaryInfo, footerInfo).filter { it.isNotEmpty() }
            .forEach { Text(it, Modifier.padding(horizontal = 16.dp)) }
        // Each provider is shown by its toString, so the items' own type decides the text.
        if (showIsps) isps.forEach { Text(it.toString(), Modifier.padding(horizontal = 16.dp)) }
        // The body comes last, below every built-in part of the page.
        body()
    }
    // onDismissRequest does nothing, so a tap outside or a back press leaves the dialog up. It
    // goes away only when the caller clears downloadOnMobileData.
    if (downloadOnMobileData) {
        AlertDialog(
            onDismissRequest = {},
            confirmButton = { TextButton(updateDownloadOnMobileData) { Text("Download") } },
            text = { Text("Download over mobile data?") },
        )
    }
}

package template

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.button.MultiStepLambda
import app1001.common.domain.model.Action
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Image
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Program
import app1001.common.domain.model.subscription.PremiumContentType
import contentdetail.ContentDetailLayout
import kotlinx.coroutines.flow.StateFlow

/**
 * The details template of a program: the shared detail layout with [onWatchEvent] as its way back,
 * [backdrop] behind the [header] and [subheader], one button per action of [items] (pressed through
 * [contentFlow]; Subscribe is recorded through [onFirstStartWatch] on the first start only), the
 * description when [showDescription], the info lines, then the [backdropHeader] box, the live
 * [progress] when [showProgress], the related items' titles and the [rows].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun DetailsScreenTemplate(
    onWatchEvent: () -> Unit,
    onLoginRequired: () -> Unit,
    showDescription: Boolean,
    showProgress: Boolean,
    colorsMap: Map<String, Int>,
    backdrop: Image?,
    progress: Float,
    backdropHeader: @Composable BoxScope.() -> Unit,
    header: String,
    subheader: String,
    relatedItems: List<Asset>,
    contentFlow: MultiStepLambda,
    description: String?,
    season: String,
    episode: String,
    country: String?,
    genre: String,
    extraInfo: String,
    rows: @Composable () -> Unit,
    premiumContentType: PremiumContentType,
    onFirstStartWatch: (Int, PremiumContentType, MediaAsset) -> Unit,
    rowCount: Int,
    program: Program,
    castStateFlow: StateFlow<*>,
    isFirstStart: Boolean,
    items: List<*>,
) {
    ContentDetailLayout(
        { onWatchEvent() },
        {},
        {},
        {},
        false,
        false,
        false,
        colorsMap,
        backdrop?.url,
        0f,
        title = header,
        subtitle = subheader,
        buttonActions = items.filterIsInstance<Action>(),
        onAction = contentFlow,
        description = description.takeIf { showDescription },
        primaryInfo = season,
        secondaryInfo = episode,
        country = country,
        tertiaryInfo = genre,
        footerInfo = extraInfo,
        body = {
            Box(Modifier.fillMaxWidth().height(136.dp)) { backdropHeader() }
            if (showProgress) LinearProgressIndicator(progress, Modifier.fillMaxWidth().padding(16.dp))
            relatedItems.forEach { Text(it.title, Modifier.padding(8.dp)) }
            rows()
        },
        premiumContentType = premiumContentType,
        logFirstStartWatchEvent = onFirstStartWatch.takeIf { isFirstStart },
        uiHeight = rowCount,
        content = program,
        castStateFlow = castStateFlow,
        showIsps = false,
        isps = emptyList(),
    )
}

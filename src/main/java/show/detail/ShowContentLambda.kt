@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Replays a ShowContent call with every argument captured at construction, so Compose can run it
 * again as a (Composer, Int) function.
 */
package show.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.button.MultiStepLambda
import app1001.common.domain.model.ContentDetailsTabType
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import app1001.common.domain.model.cms.Container
import kotlin.jvm.functions.Function2

/**
 * Twelve parameters need two change-flag words: each Int packs three bits per parameter above a
 * reserved lowest bit, so $$changed covers the first ten parameters and $$changed1 the remaining
 * two.
 */
internal class ShowContentLambda(
    val `$show`: Show,
    val `$tabs`: List<ContentDetailsTabType>,
    val `$isFirst`: Boolean,
    val `$isLast`: Boolean,
    val `$recommendationsContainers`: List<Container>,
    val `$season`: Season,
    val `$isLoading`: Boolean,
    val `$onSeasonSelected`: (Season) -> Unit,
    val `$onRecommendationsClick`: (Any) -> Unit,
    val `$onClickEpisodePlay`: (MediaAsset) -> Unit,
    val `$uiHeight`: Int,
    val `$onAction`: MultiStepLambda?,
    val `$$changed`: Int,
    val `$$changed1`: Int
) : Function2<Composer?, Int, Unit> {
    public override fun invoke(p0: Composer?, p1: Int) {
        // Only the first word gets the force bit, since that bit exists only in $$changed;
        // $$changed1 goes through updateChangedFlags alone, and p1 is ignored.
        ShowContent(
            show = `$show`,
            tabs = `$tabs`,
            isFirst = `$isFirst`,
            isLast = `$isLast`,
            recommendationsContainers = `$recommendationsContainers`,
            season = `$season`,
            isLoading = `$isLoading`,
            onSeasonSelected = `$onSeasonSelected`,
            onRecommendationsClick = `$onRecommendationsClick`,
            onClickEpisodePlay = `$onClickEpisodePlay`,
            uiHeight = `$uiHeight`,
            onAction = `$onAction`,
            p0,
            updateChangedFlags(`$$changed` or 0b0001),
            updateChangedFlags(`$$changed1`)
        )
    }
}

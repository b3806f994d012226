@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Replays a ShowTabs call with the captured pager state, tabs, season data and callbacks as a
 * (Composer, Int) function.
 */
package show.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app1001.common.domain.model.ContentDetailsTabType
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import com.google.accompanist.pager.PagerState
import kotlin.jvm.functions.Function2

/**
 * Thirteen parameters span two change-flag words, with $$changed covering the first ten and
 * $$changed1 the other three; the trailer callback is a PlayTrailerAction, so invoking play sends
 * Action.PlayTrailer for the captured show.
 */
internal class ShowTabsLambda(
    val `$isCurrentPage`: Boolean,
    val `$tabs`: List<ContentDetailsTabType>,
    val `$pagerState`: PagerState,
    val `$isFirst`: Boolean,
    val `$isLast`: Boolean,
    val `$show`: Show,
    val `$season`: Season,
    val `$onSeasonSelected`: (Season) -> Unit,
    val `$onRecommendationsClick`: (Any) -> Unit,
    val `$onClickEpisodePlay`: (MediaAsset) -> Unit,
    val `$uiHeight`: Int,
    val `$seasons`: List<Season>,
    val `$playTrailer`: PlayTrailerAction,
    val `$$changed`: Int,
    val `$$changed1`: Int
) : Function2<Composer?, Int, Unit> {
    public override fun invoke(p0: Composer?, p1: Int) {
        // As in the other replays, the force bit is set only on the first word and the incoming p1
        // is ignored.
        ShowTabs(
            isCurrentPage = `$isCurrentPage`,
            tabs = `$tabs`,
            pagerState = `$pagerState`,
            isFirst = `$isFirst`,
            isLast = `$isLast`,
            show = `$show`,
            season = `$season`,
            onSeasonSelected = `$onSeasonSelected`,
            onRecommendationsClick = `$onRecommendationsClick`,
            onClickEpisodePlay = `$onClickEpisodePlay`,
            uiHeight = `$uiHeight`,
            seasons = `$seasons`,
            play = `$playTrailer`,
            p0,
            updateChangedFlags(`$$changed` or 0b0001),
            updateChangedFlags(`$$changed1`)
        )
    }
}

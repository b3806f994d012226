@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Replays a PagerContent call with its captured pager state, tabs and modifier as a composable
 * (Composer, Int) function.
 */
package show.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerState
import kotlin.jvm.functions.Function2
import app1001.common.domain.model.ContentDetailsTabType

internal class PagerContentLambda(
    val `$pagerState`: PagerState,
    val `$tabs`: List<ContentDetailsTabType>,
    val `$pagerModifier`: Modifier,
    val `$$changed`: Int
) : Function2<Composer?, Int, Unit> {
    public override fun invoke(p0: Composer?, p1: Int) {
        // Setting the lowest change-flag bit forces the replayed PagerContent to run; the incoming
        // p1 is ignored.
        PagerContent(pagerState = `$pagerState`, tabs = `$tabs`, pagerModifier = `$pagerModifier`, p0, updateChangedFlags(`$$changed` or 0b0001))
    }
}

/*
 * Lets callers that hold a Composer load a drawable resource as a Painter and draw a channel's
 * program list. painter runs painterResource inside a composable lambda called with the given
 * composer. channelPrograms forwards everything to ComposeUtils.ChannelProgramList, wrapping
 * onEvent so that its result is dropped.
 */
package guide

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app1001.common.domain.model.Channel
import app1001.ui.compose.ComposeUtils
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** painterResource, for compiled code that passes the composer itself. */
object GuideComposables {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun painter(id: Int, composer: Composer, changed: Int): Painter {
        // The lambda returns the Painter, so the cast keeps Painter as its result type; the 0
        // flags claim nothing about id.
        val content: @Composable () -> Painter = { painterResource(id) }
        return (content as (Composer, Int) -> Painter)(composer, 0)
    }

    /** A channel's program list (ComposeUtils.ChannelProgramList), as PagerItemContent's channel page calls it. */
    @JvmStatic
    fun channelPrograms(
        channel: Channel?, programs: List<*>, modifier: Modifier, listState: LazyListState, spacing: Float,
        onEvent: (Any?) -> Any?, composer: Composer, changed: Int,
    ) = ComposeUtils.ChannelProgramList(channel, programs, modifier, listState, spacing, { onEvent(it) }, composer, changed)
}

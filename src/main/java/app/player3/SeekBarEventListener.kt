/*
 * Handles seek bar events for ComposeMediaController. Type 0 clears the markers on every event.
 * Any other type updates the shown position while the user drags.
 */
package app.player3

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.util.StringUtil
import kotlinx.coroutines.flow.update

internal class SeekBarEventListener(
    private val controller: ComposeMediaController,
    private val type: Int,
) : EventListener {
    override fun processEvent(event: Event) {
        if (type == 0) {
            controller.seekBar.clearMarkers()
        } else if (event.type == "seekbarDraggingProgress" && controller.isDragging) {
            val progress = if (event.properties.containsKey("seekProgressLong")) {
                event.getLongProperty("seekProgressLong")
            } else {
                event.getIntegerProperty("seekProgress").toLong()
            }
            controller.progressState.update {
                it.copy(
                    position = StringUtil.stringForTime(controller.seekBarOffsetLong + progress),
                    positionMs = controller.seekBarOffsetLong + progress,
                )
            }
        }
    }
}

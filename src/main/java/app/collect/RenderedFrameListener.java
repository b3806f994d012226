/*
 * Turns the first-rendered-frame callback into a RenderedFirstFrameEvent posted on the event bus
 * of the given PlaybackEvents.
 */
package app.collect;

import playerevents.RenderedFirstFrameEvent;
import video.FirstFrameCallback;

public final class RenderedFrameListener implements FirstFrameCallback {
    public final PlaybackEvents eventSource;

    public RenderedFrameListener(PlaybackEvents playbackController) {
        this.eventSource = playbackController;
    }

    @Override
    public void onRenderedFirstFrame() {
        // The bus is read on each call, not at construction.
        this.eventSource.eventBus.post(new RenderedFirstFrameEvent());
    }

}

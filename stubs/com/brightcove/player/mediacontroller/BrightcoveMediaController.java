/*
 * Stand-in for the Brightcove player SDK's media controller: the controls of a video view, shown
 * and hidden ("didShowMediaControls", "didHideMediaControls" on the view's emitter), hidden again
 * after the show/hide timeout unless that is zero. The layout id names the controls' layout, which
 * the app inflates itself.
 */
package com.brightcove.player.mediacontroller;

import android.os.Handler;
import android.os.Looper;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BaseVideoView;

public class BrightcoveMediaController {
    private final BaseVideoView videoView;
    private final int layoutId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideAction = this::hide;
    private boolean cuePointMarkersEnabled;
    private int showHideTimeout = 3000;
    private boolean showing;

    public BrightcoveMediaController(BaseVideoView videoView, int layoutId) {
        this.videoView = videoView;
        this.layoutId = layoutId;
    }

    public EventEmitter getEventEmitter() {
        return videoView.getEventEmitter();
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setCuePointMarkersEnabled(boolean enabled) {
        cuePointMarkersEnabled = enabled;
    }

    public boolean isCuePointMarkersEnabled() {
        return cuePointMarkersEnabled;
    }

    public void setShowHideTimeout(int millis) {
        showHideTimeout = millis;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        handler.removeCallbacks(hideAction);
        if (!showing) {
            showing = true;
            getEventEmitter().emit("didShowMediaControls");
        }
        if (showHideTimeout > 0) handler.postDelayed(hideAction, showHideTimeout);
    }

    public void hide() {
        handler.removeCallbacks(hideAction);
        if (showing) {
            showing = false;
            getEventEmitter().emit("didHideMediaControls");
        }
    }
}

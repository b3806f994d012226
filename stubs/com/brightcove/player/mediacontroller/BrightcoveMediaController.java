/*
 * Stand-in for the Brightcove player SDK's media controller: the controls of a video view, shown
 * (when asked, and when playback starts) and hidden ("didShowMediaControls", "didHideMediaControls"
 * on the view's emitter), hidden again after the show/hide timeout unless that is zero. The layout id names the controls' layout, which
 * it inflates into the video view and shows while the controls show.
 */
package com.brightcove.player.mediacontroller;

import android.view.LayoutInflater;
import android.view.View;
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

    private final View controlsView;

    /** Inflates the controls' layout into the video view; "showMediaControls" and "hideMediaControls" show and hide them. */
    public BrightcoveMediaController(BaseVideoView videoView, int layoutId) {
        this.videoView = videoView;
        this.layoutId = layoutId;
        this.controlsView = LayoutInflater.from(videoView.getContext()).inflate(layoutId, videoView, false);
        videoView.addView(controlsView);
        controlsView.setVisibility(View.GONE);
        videoView.getEventEmitter().on("showMediaControls", event -> handler.post(this::show));
        videoView.getEventEmitter().on("hideMediaControls", event -> handler.post(this::hide));
        // Playback starting shows the controls.
        videoView.getEventEmitter().on("didPlay", event -> show());
    }

    /** The inflated controls. */
    public View getControlsView() {
        return controlsView;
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
        showing = true;
        controlsView.setVisibility(View.VISIBLE);
        getEventEmitter().emit("didShowMediaControls");
        if (showHideTimeout > 0) handler.postDelayed(hideAction, showHideTimeout);
    }

    public void hide() {
        handler.removeCallbacks(hideAction);
        if (showing) {
            showing = false;
            controlsView.setVisibility(View.GONE);
            getEventEmitter().emit("didHideMediaControls");
        }
    }
}

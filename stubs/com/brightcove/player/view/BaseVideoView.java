/*
 * Stand-in for the Brightcove player SDK's video view: a plain player, no decoding or drawing. It
 * takes a video, picks its source (DASH, else HLS), plays it (a protected source only with a key
 * from its licence server, else it emits "error"), pauses and seeks on a clock, reports
 * position and duration, steps back and forward by the seek controller's step ("rewind",
 * "fastForward"), switches the audio track ("selectAudioTrack"), goes full screen and back ("enterFullScreen", "exitFullScreen"), and emits the
 * player events ("setVideo", "didSetSource", "didSetVideo",
 * "videoDurationChanged", "readyToPlay", "play", "didPlay", "progress", "pause", "didPause",
 * "seekTo", "didSeekTo", "completed", and the source's "captionsLanguages" and "audioTracks") on its
 * emitter.
 */
package com.brightcove.player.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.brightcove.player.controller.VideoPlaybackController;
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.display.VideoDisplayComponent;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import java.util.HashMap;
import java.util.Map;

public class BaseVideoView extends FrameLayout {
    private static final long PROGRESS_INTERVAL_MS = 500L;

    private final EventEmitter eventEmitter = new EventEmitterImpl();
    private final VideoPlaybackController playbackController = new VideoPlaybackController();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::tick;
    private final ExoPlayerVideoDisplayComponent videoDisplay = new ExoPlayerVideoDisplayComponent(this);
    private BrightcoveMediaController mediaController;
    private Video currentVideo;
    private Source currentSource;
    private boolean playing;
    /** The position when playback last started or was moved, and the clock at that moment. */
    private long anchorPosition;
    private long anchorClock;

    /** The seek controller's step for "rewind" and "fastForward" ("seekControllerConfiguration"). */
    private long seekDefault = 15000L;
    private boolean fullScreen;
    private String audioTrack;

    public BaseVideoView(Context context) {
        super(context);
        listenToSeekController();
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenToSeekController();
    }

    private void listenToSeekController() {
        eventEmitter.on("seekControllerConfiguration", event -> {
            Object step = event.getProperty("seekDefaultLong");
            if (step instanceof Number) seekDefault = ((Number) step).longValue();
        });
        eventEmitter.on("rewind", event -> seekTo(getCurrentPositionLong() - seekDefault));
        eventEmitter.on("selectAudioTrack", event -> {
            Object track = event.getProperty("track");
            if (track != null) audioTrack = track.toString();
        });
        eventEmitter.on("enterFullScreen", event -> {
            fullScreen = true;
            eventEmitter.emit("didEnterFullScreen");
        });
        eventEmitter.on("exitFullScreen", event -> {
            fullScreen = false;
            eventEmitter.emit("didExitFullScreen");
        });
        eventEmitter.on("fastForward", event -> seekTo(getCurrentPositionLong() + seekDefault));
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public VideoDisplayComponent getVideoDisplay() {
        return videoDisplay;
    }

    public VideoPlaybackController getPlaybackController() {
        return playbackController;
    }

    public void setMediaController(BrightcoveMediaController controller) {
        mediaController = controller;
    }

    public BrightcoveMediaController getMediaController() {
        return mediaController;
    }

    /** Hides the controls, as a tap outside them does. */
    public void onControllerHide() {
        if (mediaController != null) mediaController.hide();
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    public Source getCurrentSource() {
        return currentSource;
    }

    /** The audio track playing ("selectAudioTrack" changes it; the source's first at first). */
    public String getAudioTrack() {
        return audioTrack;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDurationLong() {
        return currentVideo == null ? 0L : currentVideo.getDuration();
    }

    public long getCurrentPositionLong() {
        if (!playing) return anchorPosition;
        long position = anchorPosition + SystemClock.uptimeMillis() - anchorClock;
        long duration = getDurationLong();
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /** Takes the video as the one to play, from its start. */
    public void add(Video video) {
        stopClock();
        currentVideo = video;
        anchorPosition = 0L;
        emit("setVideo", "video", video);
        currentSource = pickSource(video);
        if (currentSource != null) {
            emit("didSetSource", "source", currentSource);
        }
        videoDisplay.setSource(currentSource);
        emit("didSetVideo", "video", video);
        emit("videoDurationChanged", "duration", video.getDuration());
        if (currentSource != null) {
            eventEmitter.emit("readyToPlay");
            // The source's caption and audio languages, the first audio track selected.
            emit("captionsLanguages", "languages", new java.util.ArrayList<>(video.getCaptions()));
            Map<String, Object> audio = new HashMap<>();
            audio.put("tracks", new java.util.ArrayList<>(video.getAudioTracks()));
            audioTrack = video.getAudioTracks().isEmpty() ? null : video.getAudioTracks().get(0);
            if (audioTrack != null) audio.put("track", audioTrack);
            eventEmitter.emit("audioTracks", audio);
        }
    }

    public void start() {
        if (currentVideo == null || currentSource == null || playing) return;
        // A protected source plays only with a key from its licence server.
        if (currentSource.getLicenseUrl() != null) {
            try {
                videoDisplay.getWidevineMediaDrmCallback().executeKeyRequest(currentSource.getLicenseUrl());
            } catch (Exception refused) {
                Map<String, Object> properties = new HashMap<>();
                properties.put("error", refused);
                eventEmitter.emit("error", properties);
                return;
            }
        }
        eventEmitter.emit("play");
        anchorClock = SystemClock.uptimeMillis();
        playing = true;
        handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
        eventEmitter.emit("didPlay");
    }

    public void pause() {
        if (!playing) return;
        eventEmitter.emit("pause");
        stopClock();
        eventEmitter.emit("didPause");
    }

    public void seekTo(int position) {
        seekTo((long) position);
    }

    public void seekTo(long position) {
        long duration = getDurationLong();
        long target = Math.max(0L, duration > 0 ? Math.min(position, duration) : position);
        emit("seekTo", "seekPosition", target);
        anchorPosition = target;
        anchorClock = SystemClock.uptimeMillis();
        emit("didSeekTo", "seekPosition", target);
    }

    private void stopClock() {
        anchorPosition = getCurrentPositionLong();
        playing = false;
        handler.removeCallbacks(progressTick);
    }

    private void tick() {
        if (!playing) return;
        long position = getCurrentPositionLong();
        Map<String, Object> properties = new HashMap<>();
        properties.put("playheadPosition", (int) position);
        properties.put("playheadPositionLong", position);
        properties.put("progressBarPlayheadPosition", (int) position);
        properties.put("progressBarPlayheadPositionLong", position);
        properties.put("duration", (int) getDurationLong());
        properties.put("durationLong", getDurationLong());
        eventEmitter.emit("progress", properties);
        if (position >= getDurationLong()) {
            stopClock();
            eventEmitter.emit("completed");
        } else {
            handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
        }
    }

    private void emit(String type, String key, Object value) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(key, value);
        eventEmitter.emit(type, properties);
    }

    private static Source pickSource(Video video) {
        Map<DeliveryType, SourceCollection> collections = video.getSourceCollections();
        if (collections == null || collections.isEmpty()) return null;
        for (DeliveryType type : new DeliveryType[] {DeliveryType.DASH, DeliveryType.HLS}) {
            SourceCollection collection = collections.get(type);
            if (collection != null && !collection.getSources().isEmpty()) {
                return collection.getSources().iterator().next();
            }
        }
        return null;
    }
}

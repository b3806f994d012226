/*
 * Player control operations layered on PlayerApi: play and pause, several forms of seeking, speed,
 * source loading and time shifting, with no behaviour of its own.
 */
package app.collect;

import com.bitmovin.player.api.SeekMode;
import api.PlayerApi;

public interface PlayerControls extends PlayerApi {
    int getCurrentIndex();

    float getPlaybackSpeed();

    boolean isLive();

    void loadSource(SourceListener sourceListener, double position);

    void pause();

    void play();

    void seek(double position);

    void seekRelative(double position, boolean exact);

    void seekTo(double position, boolean exact);

    void seekWithMode(SeekMode seekMode);

    void setPlaybackSpeed(float speed);

    void stop();

    void timeShift(double offset);
}

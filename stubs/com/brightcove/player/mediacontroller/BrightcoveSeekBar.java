/*
 * Stand-in for the Brightcove player SDK's seek bar: a plain seek bar.
 */
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BrightcoveSeekBar extends SeekBar {
    public BrightcoveSeekBar(Context context) {
        super(context);
    }

    public BrightcoveSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final java.util.List<Long> markers = new java.util.ArrayList<>();

    /** The cue-point markers drawn on the bar. */
    public java.util.List<Long> getMarkers() {
        return markers;
    }

    public void clearMarkers() {
        markers.clear();
    }
}

/*
 * Static table that maps PlaybackState ordinals 0 to 5 to switch case labels 1 to 6, built once
 * when the class loads.
 */
package app.collect;

import state.PlaybackState;

// Ordinal-to-case table for switches over PlaybackState.
public abstract class PlaybackStateSwitchMap {
    public static final int[] $SwitchMap$state$PlaybackState;

    static {
        // The table is sized to the enum's current length. Any ordinal past 5 stays 0, which
        // matches no case label, so a switch using the table takes its default branch.
        int[] mapping = new int[PlaybackState.values().length];
        try {
            PlaybackState playbackState = PlaybackState.Initial;
            // The fixed indexes need at least six constants. A shorter enum throws
            // ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PlaybackState playbackState = PlaybackState.Initial;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PlaybackState playbackState = PlaybackState.Initial;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PlaybackState playbackState = PlaybackState.Initial;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            PlaybackState playbackState = PlaybackState.Initial;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            PlaybackState playbackState = PlaybackState.Initial;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$state$PlaybackState = mapping;
    }
}

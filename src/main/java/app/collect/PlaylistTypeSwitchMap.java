/*
 * Static table that gives PlaylistType ordinal 1 the case label 1. Every other ordinal stays 0 and
 * falls to a switch's default branch.
 */
package app.collect;

import playlist.PlaylistType;

// Ordinal-to-case table for switches over PlaylistType.
public abstract class PlaylistTypeSwitchMap {
    public static final int[] $SwitchMap$playlist$PlaylistType;

    static {
        int[] mapping = new int[PlaylistType.values().length];
        try {
            PlaylistType playlistType = PlaylistType.Playlist;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$playlist$PlaylistType = mapping;
    }
}

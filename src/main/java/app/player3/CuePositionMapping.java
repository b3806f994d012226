/*
 * Table that turns a Brightcove CuePoint.PositionType into a fixed case number: BEFORE maps to 1,
 * POINT_IN_TIME to 2 and AFTER to 3, whatever their ordinals are.
 */
package app.player3;

import com.brightcove.player.model.CuePoint;

public abstract class CuePositionMapping {
    public static final int[] $SwitchMap$com$brightcove$player$model$CuePoint$PositionType;

    // Maps each cue point position to its switch case index.
    static {
        // Sized by the enum's constant count at runtime, so any other position keeps the value 0.
        int[] mapping = new int[CuePoint.PositionType.values().length];
        // A NoSuchFieldError for an absent constant is swallowed, leaving that slot 0 instead of
        // failing class initialization.
        try {
            mapping[CuePoint.PositionType.BEFORE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[CuePoint.PositionType.POINT_IN_TIME.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[CuePoint.PositionType.AFTER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$brightcove$player$model$CuePoint$PositionType = mapping;
    }
}

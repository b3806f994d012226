/*
 * Static table that gives SourceType ordinal 0 the case label 1. Other ordinals stay 0, so
 * switches send them to the default branch.
 */
package app.collect;

// Ordinal-to-case table for switches over SourceType.
public abstract class SourceTypeSwitchMap {
    public static final int[] $SwitchMap$app$collect$SourceType;

    static {
        int[] mapping = new int[SourceType.values().length];
        try {
            SourceType[] values = SourceType.values();
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$collect$SourceType = mapping;
    }
}

/*
 * NamedBase variant that may discard the given name: flags 1 or 3 store null, while 0 or 2 keep
 * it.
 */
package app.collect;

public final class DefaultNamedHolder extends NamedBase {
    // Bit 0 of flags means no name was given.
    public DefaultNamedHolder(String name, int flags) {
        super((flags & 1) != 0 ? null : name);
    }
}

/*
 * NamedBase variant that always stores the name it is given.
 */
package app.collect;

public final class NamedHolder extends NamedBase {
    public NamedHolder(String name) {
        super(name);
    }
}

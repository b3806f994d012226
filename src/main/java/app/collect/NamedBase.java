/*
 * Base type holding one final name, which subclasses may pass as null.
 */
package app.collect;

public abstract class NamedBase {
    public final String name;

    public NamedBase(String name) {
        this.name = name;
    }
}

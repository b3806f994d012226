/*
 * A dimension with no value, shared through `UNDEFINED`; without an `equals` override, instances
 * compare by identity.
 */
package app.dimension;

public final class UndefinedDimension extends rb.c_2 {
    public static final UndefinedDimension UNDEFINED;

    static {
        UndefinedDimension undefinedDimension = new UndefinedDimension();
        UNDEFINED = undefinedDimension;
    }

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}

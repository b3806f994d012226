/*
 * Stateless singleton ExtendedMarker; it inherits Object's identity equality.
 */
package app.flow;

public final class TrailingMarker implements ExtendedMarker {
    public static final TrailingMarker INSTANCE = new TrailingMarker();
}

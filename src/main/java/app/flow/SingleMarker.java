/*
 * Stateless singleton MarkerType; Object's identity equality applies to it.
 */
package app.flow;

public final class SingleMarker implements MarkerType {
    public static final SingleMarker INSTANCE = new SingleMarker();
}

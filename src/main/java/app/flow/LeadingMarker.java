/*
 * Stateless singleton ExtendedMarker; it inherits Object's identity equality.
 */
package app.flow;

public final class LeadingMarker implements ExtendedMarker {
    public static final LeadingMarker INSTANCE = new LeadingMarker();
}

/*
 * Marker interface narrowing ImaMainContentObserver without adding any methods.
 */
package app.flow;

public interface ExtendedMarker extends ImaMainContentObserver {
}

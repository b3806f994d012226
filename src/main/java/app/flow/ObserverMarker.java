/*
 * Stateless singleton ImaMainContentObserver; with no overrides, equality is identity.
 */
package app.flow;

public final class ObserverMarker implements ImaMainContentObserver {
    public static final ObserverMarker INSTANCE = new ObserverMarker();
}

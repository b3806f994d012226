/*
 * Extension of PlaybackSource that tells whether its events are suppressed.
 */
package app.collect;

import source.PlaybackSource;

public interface SourceListener extends PlaybackSource {
    boolean shouldSuppressEvents();
}

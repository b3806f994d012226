/*
 * Extension of PlaybackSource that adds no members of its own.
 */
package app.collect;

import source.PlaybackSource;

public interface SourceListener extends PlaybackSource {
}

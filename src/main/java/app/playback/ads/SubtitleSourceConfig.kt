/*
 * Resolves one source's config once, at construction, by looking the source up by id, and keeps it
 * next to the subtitle label provider.
 */
package app.playback.ads

import app.collect.SourceController
import app.collect.SourceProvider
import app.labels.SubtitleLabelProvider
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig

// Holds the source config of the given source together with its subtitle label provider.
internal class SubtitleSourceConfig(
    playerConfig: PlayerConfig,
    sourceId: String,
    sourceProvider: SourceProvider,
    private val subtitleTrackLabelProvider: SubtitleLabelProvider,
) {
    /**
     * The cast throws if the source found is not a SourceController.
     */
    private val mutableConfig: SourceConfig =
        (sourceProvider.requireSource(sourceId) as SourceController).sourceConfig

}

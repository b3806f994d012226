/*
 * The shrunk config path that the playhead time source reads: a source config's type (b).
 */
package playback

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType

internal val SourceConfig.b: SourceType get() = type

/** The playback time translator under the name the playhead mode service takes it by. */
typealias PlaybackTimeTranslator = time.PlaybackTimeTranslator

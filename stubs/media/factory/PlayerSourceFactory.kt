// Stand-in for the Bitmovin player SDK's source factory: a source controller for a source config.
package media.factory

import app.collect.SourceController
import com.bitmovin.player.api.source.SourceConfig

object PlayerSourceFactory {
    fun source(config: SourceConfig): SourceController = SourceController(null, config, config.url)
}

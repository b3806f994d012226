/* Stand-in for the Bitmovin player SDK's source (shrunk A9.o0_2): C its live configuration. */
package A9

import com.bitmovin.player.api.live.SourceLiveConfig

class o0_2(private val liveConfig: SourceLiveConfig) {
    fun C(): SourceLiveConfig = liveConfig
}

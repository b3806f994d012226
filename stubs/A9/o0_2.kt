/* Stand-in for the Bitmovin player SDK's source (shrunk A9.o0_2): C its live configuration. */
package A9

import com.bitmovin.player.api.live.SourceLiveConfig

class o0_2(private val liveConfig: SourceLiveConfig) {
    fun C(): SourceLiveConfig = liveConfig
}

/** Player SDK types under their shrunk names, as its single-dependency factory builds and hands them on. */
class X_2

class r0_2

class d0_2(val dependency: m8.a_2)

class h0_2(val dependency: y9.b_2)

/*
 * Stand-in for the player SDK's choice of decoding engine: the default engine, or an engine
 * config whose enabled flag the decoder factories take (ComposeUtils.createDecoderFactory).
 */
package engines

interface PlaybackEngine

class EngineConfig(val enabled: Boolean) : PlaybackEngine {
    companion object {
        @JvmField
        val DEFAULT: PlaybackEngine = object : PlaybackEngine {}
    }
}

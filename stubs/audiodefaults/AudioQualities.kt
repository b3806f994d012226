// Stand-in for the Bitmovin player SDK's default audio quality (automatic selection).
package audiodefaults

import audio.AudioQuality

object AudioQualities {
    val AUTO = AudioQuality("auto", "auto")
}

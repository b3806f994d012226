// Stand-in for the Bitmovin player SDK's default video quality (automatic selection).
package videodefaults

import video.VideoQuality

object VideoQualities {
    val AUTO = VideoQuality("auto", "auto")
}

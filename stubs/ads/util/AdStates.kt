// Stand-in for the Bitmovin player SDK's ad item state check: a completed or destroyed item is finished.
package ads.util

import ads.playback.AdItemState

fun AdItemState.isFinished() = this == AdItemState.COMPLETED || this == AdItemState.DESTROYED

/*
 * Stand-in for the Brightcove player SDK's playback controller: whether ads may play.
 */
package com.brightcove.player.controller

class VideoPlaybackController {
    var isAdsDisabled: Boolean = false
        private set

    fun setAdsDisabled(disabled: Boolean) {
        isAdsDisabled = disabled
    }
}

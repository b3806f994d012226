/*
 * Stand-in for ExoPlayer 2's mapping track selector: the track groups of each renderer of the
 * current source (renderer 0 holds the video renditions).
 */
package com.google.android.exoplayer2.trackselection

import com.google.android.exoplayer2.source.TrackGroupArray

class MappingTrackSelector {
    class MappedTrackInfo(private val groups: List<TrackGroupArray>) {
        fun getTrackGroups(rendererIndex: Int): TrackGroupArray = groups[rendererIndex]
    }

    var currentMappedTrackInfo: MappedTrackInfo? = null
}

/*
 * Stand-in for ExoPlayer 2's Player as the Brightcove SDK's display exposes it: the playhead, the
 * buffered position and the track-selection parameters that cap the chosen rendition.
 */
package com.google.android.exoplayer2

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

interface Player {
    val currentPosition: Long
    val bufferedPosition: Long
    var trackSelectionParameters: TrackSelectionParameters
}

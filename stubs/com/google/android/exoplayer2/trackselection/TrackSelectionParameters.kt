/*
 * Stand-in for ExoPlayer 2's track-selection parameters: the largest video size the player may
 * pick (no limit by default).
 */
package com.google.android.exoplayer2.trackselection

class TrackSelectionParameters(val maxVideoWidth: Int = Int.MAX_VALUE, val maxVideoHeight: Int = Int.MAX_VALUE) {
    fun buildUpon(): Builder = Builder(maxVideoWidth, maxVideoHeight)

    class Builder(private var maxWidth: Int, private var maxHeight: Int) {
        fun clearVideoSizeConstraints(): Builder = setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)

        fun setMaxVideoSize(width: Int, height: Int): Builder = apply {
            maxWidth = width
            maxHeight = height
        }

        fun build(): TrackSelectionParameters = TrackSelectionParameters(maxWidth, maxHeight)
    }
}

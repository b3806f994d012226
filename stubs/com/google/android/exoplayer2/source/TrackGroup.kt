/*
 * Stand-in for ExoPlayer 2's track groups: the renditions (formats) of one renderer's tracks.
 */
package com.google.android.exoplayer2.source

import com.google.android.exoplayer2.Format

class TrackGroup(private val formats: List<Format>) {
    val length: Int get() = formats.size

    fun getFormat(index: Int): Format = formats[index]
}

class TrackGroupArray(private val groups: List<TrackGroup>) {
    val length: Int get() = groups.size

    fun get(index: Int): TrackGroup = groups[index]
}

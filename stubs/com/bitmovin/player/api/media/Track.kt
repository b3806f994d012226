/*
 * Stand-in for the Bitmovin player SDK's media tracks: a track has an id and a label.
 */
package com.bitmovin.player.api.media

interface Track {
    val id: String
    val label: String?
}

/** A track's role (a scheme and its value), as the SDK's track serializers carry it. */
class MediaTrackRole(val schemeIdUri: String, val value: String?)

/** The player's adaptation settings as the graphs read them (shrunk: a the initial bandwidth estimate, b the highest selectable video bitrate, d the playlist value ComponentFactory keeps). */
class AdaptationConfig(@JvmField val a: Long? = null, @JvmField val d: Any? = null, @JvmField val b: Int = Int.MAX_VALUE)

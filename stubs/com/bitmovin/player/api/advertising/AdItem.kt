/*
 * Stand-in for the Bitmovin player SDK's scheduled ad: its position ("pre", "post" or seconds) and
 * the ad sources to try, each an ad tag of a type with optional load timeouts in seconds; a played ad.
 */
package com.bitmovin.player.api.advertising

class AdItem(val position: String, vararg val sources: AdSource)

class AdSource(
    val type: AdSourceType,
    val tag: String,
    val videoLoadTimeout: Double? = null,
    val vastLoadTimeout: Double? = null,
)

@kotlinx.serialization.Serializable
enum class AdSourceType { Ima, Bitmovin, Progressive, Unknown }

/** A played ad: whether it is linear, and where a click on it leads. */
interface Ad {
    val isLinear: Boolean
    val clickThroughUrl: String?
}

/*
 * Stand-in for the Bitmovin player SDK: a VAST ad's advertiser (name and id).
 */
package com.bitmovin.player.api.advertising.vast

data class Advertiser(val name: String?, val id: String?)

/** How a VAST media file is delivered. */
enum class MediaFileDeliveryType { Progressive, Streaming }

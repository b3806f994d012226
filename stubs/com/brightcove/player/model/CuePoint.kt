/*
 * Stand-in for the Brightcove player SDK's source factory: a source of a URL alone (the cue point and
 * the video built from properties, sources and cue points are in Video.kt).
 */
package com.brightcove.player.model

/** A source of the URL, its delivery type from the URL (HLS for .m3u8, else DASH); no URL gives an empty one. */
fun Source(url: String?): Source = Source(url ?: "", if (url?.substringBefore('?')?.endsWith(".m3u8") == true) DeliveryType.HLS else DeliveryType.DASH)

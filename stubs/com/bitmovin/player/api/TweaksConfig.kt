/*
 * Stand-in for the Bitmovin player SDK's tweaks: how often (seconds) the player reports its time.
 */
package com.bitmovin.player.api

data class TweaksConfig(val timeChangedInterval: Double = 1.0, val reuseAdsLoader: Boolean = false)

/*
 * Stand-in for the Bitmovin player SDK: what a cast event carries, the playback time (seconds) and
 * the cast device's name.
 */
package com.bitmovin.player.api.event.data

data class CastPayload(val currentTime: Double, val deviceName: String?)

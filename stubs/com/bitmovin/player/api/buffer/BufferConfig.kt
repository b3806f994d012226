/*
 * Stand-in for the player SDK's buffer configuration under its shrunk field names: a the media buffer's
 * config (a: its forward duration in seconds), b and c the rebuffering and restart thresholds in seconds.
 */
package com.bitmovin.player.api.buffer

class BufferConfig(
    @JvmField val a: BufferMediaTypeConfig = BufferMediaTypeConfig(),
    @JvmField val b: Double = 0.0,
    @JvmField val c: Double = 0.0,
)

class BufferMediaTypeConfig(@JvmField val a: Double = 0.0)

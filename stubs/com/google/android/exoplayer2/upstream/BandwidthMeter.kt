/*
 * Stand-in for ExoPlayer 2's bandwidth meter: listeners get each bandwidth sample on their handler.
 */
package com.google.android.exoplayer2.upstream

import android.os.Handler

class BandwidthMeter {
    fun interface EventListener {
        fun onBandwidthSample(elapsedMs: Int, bytesTransferred: Long, bitrateEstimate: Long)
    }

    private val listeners = ArrayList<Pair<Handler, EventListener>>()

    fun addEventListener(handler: Handler, listener: EventListener) {
        listeners.add(handler to listener)
    }

    fun onTransfer(elapsedMs: Int, bytes: Long) {
        val estimate = if (elapsedMs > 0) bytes * 8000 / elapsedMs else 0L
        for ((handler, listener) in listeners) handler.post { listener.onBandwidthSample(elapsedMs, bytes, estimate) }
    }
}

/*
 * Stand-in for the Brightcove player SDK's catalog, which asks the Brightcove playback service
 * for a video of the account: here the playback service stand-in (backend.Playback) answers, with
 * the video and its sources, or with the errors that refuse it (no or wrong token, unknown video,
 * geo restriction), or, while the device has no network (ConnectivityMonitor), with a network error.
 */
package com.brightcove.player.edge

import backend.Playback
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.network.ConnectivityMonitor
import com.brightcove.player.network.HttpRequestConfig

class Catalog private constructor(val eventEmitter: EventEmitter, val accountId: String) {
    class Builder(private val eventEmitter: EventEmitter, private val accountId: String) {
        fun build(): Catalog = Catalog(eventEmitter, accountId)
    }

    fun findVideoByID(videoId: String, config: HttpRequestConfig, listener: VideoListener) {
        if (!ConnectivityMonitor.isNetworkUp()) {
            listener.onError(mutableListOf(CatalogError("NETWORK_ERROR", "", "no network")))
            return
        }
        Playback.lookUp(videoId, config.brightcoveAuthorizationToken, config.queryParameters["config_id"])
            .onSuccess { listener.onVideo(it) }
            .onFailure { error ->
                val refusal = error as? Playback.Refusal ?: Playback.Refusal("SERVER_ERROR", "", error.message ?: "")
                listener.onError(mutableListOf(CatalogError(refusal.code, refusal.subcode, refusal.message ?: "")))
            }
    }
}

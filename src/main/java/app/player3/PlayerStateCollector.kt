/*
 * Routes values from several upstream flows into the player view model, choosing the handling by
 * the integer tag fixed at construction. Each branch casts the incoming value to one expected type
 * and folds it into owner.stateFlow through update. Tag 5 also drives the player itself: it builds
 * and loads a source, seeks, plays, pauses or jumps to live. Every branch then signals downstream
 * once, with Unit in general and with the playback branch's own result for tag 5. A value of the
 * wrong type for its tag fails at the cast.
 */
package app.player3

import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Show
import app1001.common.domain.model.mika.MikaConfigurationResponse
import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.brightcove.player.model.DeliveryType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.max

class PlayerStateCollector(
    val downstream: FlowCollector<Unit?>,
    val owner: PlayerViewModel,
    val tag: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The generic types behind these casts cannot be checked at runtime, so the tag alone
        // decides how the value is read.
        @Suppress("UNCHECKED_CAST")
        when (tag) {
            0 -> {
                (value as Result<Show>).onFailure { Timber.d(it) }.onSuccess { show ->
                    owner.stateFlow.update { it.copy(title = show.title) }
                }
            }
            1 -> {
                // Any Number is accepted and widened to Double, so Int, Long or Float emitters all
                // work.
                val position = (value as Number).toDouble()
                val isLive = owner.player.isLive
                val isPlaying = owner.player.isPlaying
                // Live streams measure progress against the time-shift window instead of the
                // duration. abs and the 1.0 floor keep the range positive and nonzero: a
                // maxTimeShift of -120 gives 120, and a duration of 0 gives 1.0.
                val duration =
                    if (isLive) max(1.0, abs(owner.player.maxTimeShift))
                    else max(1.0, abs(owner.player.duration))
                val formattedPosition = owner.formatTime(position)
                // The text always uses the raw player duration, even for live, so it can differ
                // from the duration value stored below.
                val formattedDuration = owner.formatTime(owner.player.duration)
                // All five progress fields go into one copy, so observers never see position and
                // duration from different ticks.
                owner.stateFlow.update {
                    it.copy(
                        isPlaying = isPlaying,
                        formattedDuration = formattedDuration,
                        formattedPosition = formattedPosition,
                        duration = duration,
                        position = position,
                    )
                }
            }
            2 -> {
                // A null asset leaves the state untouched but still signals downstream.
                val mediaAsset = value as MediaAsset?
                if (mediaAsset != null) {
                    val title = mediaAsset.title
                    owner.stateFlow.update { it.copy(title = title) }
                    // Without a title, look the asset up again to fill it in
                    if (title.isEmpty()) {
                        // launchIn runs the lookup in the view model's scope, independently of
                        // this collector, and it is cancelled with that scope. The empty title has
                        // already been written by then.
                        AssetLookupLambda(
                            owner.assetLookup.lookup(mediaAsset.id),
                            owner,
                            0,
                        ).launchIn(owner.viewModelScope)
                    }
                }
            }
            3 -> {
                val auth = value as AuthState
                owner.stateFlow.update { it.copy(isLoggedIn = auth.isLoggedIn) }
            }
            4 -> {
                val connection = value as ConnectionResult
                // Only an AdsState counts as connected. A result that is neither AdsState nor
                // ConnectionFailure stores false without posting an event.
                val hasConnection = connection is AdsState
                if (connection is AdsState) {
                    Timber.tag("connection")
                    Timber.d("connection established")
                    // On success the event is posted before the idle event is handled.
                    owner.postEvent(ConnectionEvent(true))
                    owner.handleEvent(ConnectionIdle)
                } else if (connection == ConnectionFailure) {
                    owner.postEvent(ConnectionEvent(false))
                    Timber.tag("connection")
                    Timber.e("no connection")
                }
                owner.stateFlow.update { it.copy(hasConnection = hasConnection) }
            }
            5 -> {
                val playbackState = value as PlaybackState
                owner.stateFlow.update { it.copy(currentPlaybackState = playbackState) }
                // The when is an expression over PlaybackState, so it must cover every case. Its
                // value is what downstream receives, and it is null when no source could be built.
                val result: Unit? = when (playbackState) {
                    is LoadVideo -> {
                        // Among matching entries, the map's iteration order decides which is
                        // played when both HLS and DASH are present.
                        val video = playbackState.video
                        // DASH is always accepted, HLS only when the video allows it
                        val sourcePair = video.sourceCollections
                            .filter {
                                (video.isHlsAllowed() && it.key == DeliveryType.HLS) ||
                                    it.key == DeliveryType.DASH
                            }
                            .map { Pair(it.key, it.value.sources) }
                            .firstOrNull()
                        var sourceConfig: SourceConfig?   = null
                        if (sourcePair == null) {
                            // With no usable delivery type, the load state is set to ready and
                            // nothing is loaded.
                            owner.loadState.update { PlaybackStateReady }
                            sourceConfig = null
                        } else {
                            val deliveryType = sourcePair.first
                            // Only the first source's URL is used. An empty source list gives an
                            // empty URL instead of skipping the load.
                            val videoUrl = sourcePair.second.firstOrNull()?.url ?: ""
                            val sourceType =
                                if (deliveryType == DeliveryType.HLS) SourceType.Hls
                                else SourceType.Dash
                            val media = owner.uiState.value
                            // Proxy DRM wins when both flags are set. Otherwise no DRM config is
                            // attached.
                            val drmConfig = when {
                                media.usesProxyDrm -> WidevineConfig("https://widevine-proxy.drm.technology/proxy").apply {
                                    g = WidevineCallback(owner, media)
                                }
                                media.isWideContent -> WidevineConfig("https://widevine-dash.ezdrm.com/proxy?pX=YOUR_PX_ID")
                                else -> null
                            }
                            sourceConfig = SourceConfig(videoUrl, sourceType, drmConfig = drmConfig)
                        }
                        if (sourceConfig != null) {
                            val customData = CustomData()
                            val metadata = SourceMetadata(customData = customData)
                            val source = PlayerSourceFactory.createController(sourceConfig)
                            // The loader is queued on the source before loadSource is called. It
                            // carries metadata with empty custom data.
                            source.pendingEvents.add(SourceLoader(source, metadata, source.eventEmitter))
                            owner.player.loadSource(source)
                            // Resume from the last watched position
                            val currentMedia = owner.uiState.value.media
                            val watchedProgress = currentMedia?.asset?.watchedProgress ?: 0.0f
                            // Integer division by 1000 drops the remainder before scaling. For
                            // example, progress 0.25 on a duration of 600000 gives 600, so the
                            // seek is to 150.0.
                            val assetDuration = (owner.uiState.value.media?.asset?.duration ?: 0L) / 1000
                            val seekTime = watchedProgress.toDouble() * assetDuration
                            // Missing media or zero progress gives 0, so playback starts from the
                            // beginning without a seek.
                            if (seekTime > 0.0) {
                                owner.player.seek(seekTime)
                            }
                            owner.player.play()
                        } else {
                            null
                        }
                    }
                    // Resume and play requests yield Unit without touching the player here.
                    ResumePlayer, PlayPlayer -> {
                        Unit
                    }
                    SeekToLive -> {
                        owner.player.timeShift(0.0)
                    }
                    // Cast commands, casting, geo-blocking and ready states all pause local
                    // playback.
                    CastCommand, PlaybackStateCasting, PlaybackStateGeoBlocked, PlaybackStateReady -> {
                        owner.player.pause()
                    }
                }
                downstream.emit(result)
                // Returning skips the trailing Unit emission, so downstream gets exactly one value
                // per playback state.
                return
            }
            else -> {
                // Any tag other than 0 to 5 is read as a configuration response.
                val config = value as MikaConfigurationResponse
                owner.stateFlow.update {
                    it.copy(ratingPromptThresholdSeconds = config.ratingPromptThreshold)
                }
            }
        }
        downstream.emit(Unit)
    }
}

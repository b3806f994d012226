/*
 * Stand-in for the Bitmovin player SDK's Player (a renderer: nothing is decoded or drawn). create
 * asks the SDK's licence server about the configured key; the stand-in server always refuses, so
 * the player reports PlayerEvent.Error with LicenseAuthenticationFailed and never starts playback.
 * A loaded source is kept (its config and tracks), seeks move the position, and listeners
 * subscribed with on(eventClass) receive the events of that class. As the SDK's create does, it
 * takes the SDK's internal player (ads/bridge/PlayerImpl) from its root graph (app/player/di/AppComponent.java),
 * which the SDK's own PlayerView draws; the refusal reaches its listeners too. load hands the source to it:
 * its player component (component.SessionComponents until the root graph gives one) builds the
 * session, a DefaultPlayer; play stays behind the licence.
 */
package com.bitmovin.player.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import ads.bridge.PlayerImpl
import app.player.di.AppComponent
import application.ApplicationComponent
import collect.StreamingConfig
import subtitle.SubtitleConfig
import component.SessionComponents
import emitter.PlayerEventEmitter
import event.PlayerErrorEvent
import source.DefaultSource
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import kotlin.reflect.KClass

interface Player {
    val config: PlayerConfig
    val source: Source?
    val isPlaying: Boolean
    val isLive: Boolean
    val currentTime: Double
    val duration: Double
    val maxTimeShift: Double
    val timeShift: Double

    fun load(sourceConfig: SourceConfig)
    fun play()
    fun pause()
    fun seek(time: Double)
    fun timeShift(offset: Double)
    fun scheduleAd(adItem: AdItem)
    fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit)
    fun <E : Event> off(action: (E) -> Unit)
    fun destroy()

    companion object {
        @JvmStatic
        fun create(context: Context, playerConfig: PlayerConfig): Player = LicensedPlayer(context, playerConfig)
    }
}

/** The SDK's internal player behind a player that create made. */
internal val Player.internalPlayer: PlayerImpl get() = (this as LicensedPlayer).internalPlayer

/** The public player over an internal one: the stand-in keeps the loaded source and the time there. */
internal val PlayerImpl.publicPlayer: Player get() = publicPlayers.getValue(this)

private val publicPlayers = java.util.WeakHashMap<PlayerImpl, Player>()

/** The SDK's licence server, asked once per player about its key: it refuses every key. */
object LicenseServer {
    fun validate(key: String?, packageName: String): String =
        "The licence server refused the player key ${key ?: "(none)"} for $packageName"
}

private class LicensedPlayer(context: Context, override val config: PlayerConfig) : Player {
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<Pair<KClass<*>, (Any) -> Unit>>()
    private var licensed = false
    private var position = 0.0
    private var timeShiftOffset = 0.0
    val scheduledAds = mutableListOf<AdItem>()
    /** The SDK's root graph (app/player/di/AppComponent.java): it builds the internal player and its event emitter. */
    private val root = AppComponent(ApplicationComponent(), context, config, StreamingConfig(), SubtitleConfig())
    private val internalEvents = root.baseProvider4.get() as PlayerEventEmitter
    val internalPlayer = (root.getPlayer() as PlayerImpl).also {
        publicPlayers[it] = this
        it.playerComponent = SessionComponents(context, config, handler, internalEvents)
    }

    override var source: Source? = null
        private set
    override var isPlaying = false
        private set
    override val isLive: Boolean get() = false
    override val currentTime: Double get() = position
    override val duration: Double get() = source?.duration ?: 0.0
    override val maxTimeShift: Double get() = 0.0
    override val timeShift: Double get() = timeShiftOffset

    init {
        val packageName = context.packageName
        // The licence check runs after create returns, as the SDK's does.
        handler.post {
            val refusal = LicenseServer.validate(config.key, packageName)
            licensed = false
            emit(PlayerEvent.Error(PlayerErrorCode.LicenseAuthenticationFailed, refusal))
            internalEvents.emit(PlayerErrorEvent(refusal))
        }
    }

    override fun load(sourceConfig: SourceConfig) {
        source = Source(sourceConfig)
        position = 0.0
        internalPlayer.load(DefaultSource(null, sourceConfig, java.util.UUID.randomUUID().toString()))
    }

    override fun play() {
        // Without a valid licence nothing plays.
        if (!licensed || source == null || isPlaying) return
        isPlaying = true
        emit(PlayerEvent.Play(position))
    }

    override fun pause() {
        if (!isPlaying) return
        isPlaying = false
        emit(PlayerEvent.Paused(position))
    }

    override fun seek(time: Double) {
        val target = time.coerceIn(0.0, maxOf(duration, 0.0))
        emit(PlayerEvent.Seek(position, target))
        position = target
        emit(PlayerEvent.Seeked())
    }

    override fun timeShift(offset: Double) {
        timeShiftOffset = offset.coerceIn(maxTimeShift, 0.0)
    }

    override fun scheduleAd(adItem: AdItem) {
        scheduledAds += adItem
    }

    override fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        listeners += eventClass to (action as (Any) -> Unit)
    }

    override fun <E : Event> off(action: (E) -> Unit) {
        listeners.removeAll { it.second === action }
    }

    override fun destroy() {
        isPlaying = false
        source = null
        listeners.clear()
        internalPlayer.destroy()
    }

    private fun emit(event: Event) {
        listeners.filter { it.first.isInstance(event) }.forEach { it.second(event) }
    }
}

/** How a seek lands: exactly, or on a sync frame. */
enum class SeekMode { Exact, ClosestSync, PreviousSync, NextSync }

/*
 * Builds one of eighteen component types on demand: kind picks the constructor that get() calls,
 * and the four providers supply its arguments. Every get() call queries the providers again and
 * constructs a new object, so any sharing of instances depends on the providers. The second
 * constructor fixes kind 17, the ad playback factory, and takes the context and config as
 * ProviderWrapper values. The final branch reads those two through instance instead of calling
 * get().
 */
package app.collect

import adconfig.AdConfigProvider
import app.ads.bitmovin.AdPlaybackControls
import adrequests.AdsRequestor
import ads.AdPlaybackEventSender
import ads.AdPlaybackFactory
import android.content.Context
import castconfig.CastConfig
import castsession.CastSessionManager
import castsession.CastSessionSource
import com.bitmovin.player.api.PlayerConfig
import com.google.android.gms.cast.framework.CastContext
import cues.CueLoader
import di.Provider2
import di.ProviderWrapper
import emitter.EventEmitter2
import emitter.EventListener2
import loaders.ItemLoader
import loaders.LiveItemLoader
import playercommands.PlayerConfigHolder
import playerstore.PlayerStore
import quality.QualityControl
import quality.QualityController
import scopes.AssetLoader
import scopes.PlayerScope
import scopes.SourceScope
import sourcesetup.AdSource
import app.playback.ads.SubtitleSourceConfig
import store.PlaybackContext
import store.Session
import store.SourceRegistry
import subtitles.LabelProvider
import subtitles.MetadataProvider
import subtitles.SubtitleTrackLoader
import subtitles.SubtitleTrackLoaderDeps
import playback.AdaptationSet
import playback.DvrWindowUpdater
import playback.PlaybackTimeTracker
import time.PlaybackTimeTranslator
import playback.TimeService

class ServiceFactory : Provider2 {
    /**
     * Fixed at construction; any value outside 0 to 16 builds AdPlaybackFactory.
     */
    val kind: Int
    val primary: Provider2
    val secondary: Provider2
    val tertiary: Provider2
    val quaternary: Provider2

    /**
     * Nothing checks that the providers match the kind, so a mismatch shows up only as a cast
     * failure when get() runs.
     */
    constructor(
        primary: Provider2,
        secondary: Provider2,
        tertiary: Provider2,
        quaternary: Provider2,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    /**
     * Reorders its arguments: store and sender become primary and secondary, and context and
     * config become tertiary and quaternary, which matches the casts in the final branch of get().
     */
    constructor(
        contextProvider: ProviderWrapper,
        configProvider: ProviderWrapper,
        storeProvider: Provider2,
        senderProvider: Provider2,
    ) : this(
        primary = storeProvider,
        secondary = senderProvider,
        tertiary = contextProvider,
        quaternary = configProvider,
        kind = 17,
    )

    /**
     * The providers are resolved one by one before the constructor runs, so a provider that throws
     * stops construction and leaves the later providers unqueried.
     */
    override fun get(): Any? = when (kind) {
        0 -> { // VolumeSync
            val scope = (primary.get() as PlayerScope)
            val registry = (secondary.get() as SourceRegistry)
            val emitter = (tertiary.get() as EventEmitter2)
            val player = (quaternary.get() as PlayerConfigHolder)
            VolumeSync(scope, registry, emitter, player)
        }

        1 -> { // SourceSession
            val id = (primary.get() as String)
            val listener = (secondary.get() as EventListener2)
            val session = (tertiary.get() as storage.SourceStore)
            val service = (quaternary.get() as PlaybackService)
            SourceSession(id, listener, session, service)
        }

        2 -> { // ServiceHandle
            val emitter = (primary.get() as EventEmitter2)
            val playerStore = (secondary.get() as PlayerStore)
            val playlistConfig = (tertiary.get() as playlist.PlaylistConfig)
            val config = (quaternary.get() as PlayerConfig)
            app.collect.SourceRegistry(emitter, playerStore, playlistConfig, config)
        }

        3 -> { // SubtitleSourceConfig
            val config = (primary.get() as PlayerConfig)
            val id = (secondary.get() as String)
            val service = (tertiary.get() as PlaybackService)
            val labels = (quaternary.get() as LabelProvider)
            SubtitleSourceConfig(config, id, service, labels)
        }

        4 -> { // AdSource
            val session = (primary.get() as Session)
            val listener = (secondary.get() as EventListener2)
            val adConfig = (tertiary.get() as AdConfigProvider)
            val loader = (quaternary.get() as AssetLoader)
            AdSource(session, listener, adConfig, loader)
        }

        // Kinds 5 and 16 take the same four provider types in the same order and differ only in
        // the class they build; kinds 4 and 6 share a shape in the same way.
        5 -> { // ItemLoader
            val id = (primary.get() as String)
            val service = (secondary.get() as PlaybackService)
            val metadata = (tertiary.get() as MetadataProvider)
            val requestor = (quaternary.get() as AdsRequestor)
            ItemLoader(id, service, metadata, requestor)
        }

        6 -> { // LiveItemLoader
            val session = (primary.get() as Session)
            val listener = (secondary.get() as EventListener2)
            val adConfig = (tertiary.get() as AdConfigProvider)
            val loader = (quaternary.get() as AssetLoader)
            LiveItemLoader(session, listener, adConfig, loader)
        }

        7 -> { // DvrWindowUpdater
            val id = (primary.get() as String)
            val session = (secondary.get() as playerstore.SourceStore)
            val listener = (tertiary.get() as EventListener2)
            val player = (quaternary.get() as PlayerConfigHolder)
            DvrWindowUpdater(id, session, listener, player)
        }

        8 -> { // PlaybackTimeTracker
            val scope = (primary.get() as SourceScope)
            val context = (secondary.get() as playerstore.PlaybackContext)
            val config = (tertiary.get() as PlayerConfig)
            val emitter = (quaternary.get() as EventEmitter2)
            PlaybackTimeTracker(scope, context, config, emitter)
        }

        9 -> { // PlaybackTimeTranslator
            val scope = (primary.get() as SourceScope)
            val context = (secondary.get() as PlaybackContext)
            // Both adaptation sets have the same type, so only their order tells them apart:
            // tertiary comes first, quaternary second.
            val firstSet = (tertiary.get() as AdaptationSet)
            val secondSet = (quaternary.get() as AdaptationSet)
            PlaybackTimeTranslator(scope, context, firstSet, secondSet)
        }

        10 -> { // AdPlaybackControls
            val context = (primary.get() as PlaybackContext)
            val emitter = (secondary.get() as EventEmitter2)
            val adaptationSet = (tertiary.get() as AdaptationSet)
            val controls = (quaternary.get() as PlayerControls)
            AdPlaybackControls(context, emitter, adaptationSet, controls)
        }

        11 -> { // QualityControl
            val scope = (primary.get() as SourceScope)
            val timeService = (secondary.get() as TimeService)
            val emitter = (tertiary.get() as EventEmitter2)
            val controller = (quaternary.get() as QualityController)
            // Unlike most branches, the constructor order here differs from the provider order:
            // the scope from primary goes last, and the controller from quaternary goes second.
            QualityControl(timeService, controller, emitter, scope)
        }

        12 -> { // SubtitleTrackLoader
            val id = (primary.get() as String)
            val session = (secondary.get() as Session)
            val deps = (tertiary.get() as SubtitleTrackLoaderDeps)
            val player = (quaternary.get() as PlayerConfigHolder)
            SubtitleTrackLoader(id, session, deps, player)
        }

        13 -> { // CastConfig
            val context = (primary.get() as PlaybackContext)
            val player = (secondary.get() as PlayerConfigHolder)
            val emitter = (tertiary.get() as EventEmitter2)
            val service = (quaternary.get() as PlaybackService)
            CastConfig(context, player, emitter, service)
        }

        14 -> { // CastSessionManager
            // Kinds 14 and 15 both need a CastContext, but kind 14 takes it from primary and kind
            // 15 from quaternary.
            val context = (primary.get() as CastContext)
            val service = (secondary.get() as PlaybackService)
            val registry = (tertiary.get() as SourceRegistry)
            val scope = (quaternary.get() as SourceScope)
            CastSessionManager(context, service, registry, scope)
        }

        15 -> { // CastSessionSource
            val scope = (primary.get() as PlayerScope)
            val registry = (secondary.get() as SourceRegistry)
            val emitter = (tertiary.get() as EventEmitter2)
            val context = (quaternary.get() as CastContext)
            CastSessionSource(scope, registry, emitter, context)
        }

        16 -> { // CueLoader
            val id = (primary.get() as String)
            val service = (secondary.get() as PlaybackService)
            val metadata = (tertiary.get() as MetadataProvider)
            val requestor = (quaternary.get() as AdsRequestor)
            CueLoader(id, service, metadata, requestor)
        }

        else -> { // AdPlaybackFactory
            // These casts succeed only when tertiary and quaternary are ProviderWrapper values, as
            // the second constructor ensures; with the first constructor and an out-of-range kind
            // they throw.
            val context = (tertiary as ProviderWrapper).instance as Context
            val playerConfig = (quaternary as ProviderWrapper).instance as PlayerConfig
            val registry = (primary.get() as SourceRegistry)
            val eventSender = (secondary.get() as AdPlaybackEventSender)
            AdPlaybackFactory(context, playerConfig, registry, eventSender)
        }
    }
}

/*
 * Constructs one of ten playback components from six injected suppliers, and kind decides which
 * one. Each branch calls get() on the suppliers, casts each result to what its constructor needs
 * and returns a new instance, and the type each slot holds varies by branch regardless of its
 * name. The default branch also wires a LivePlaybackComponent's listeners and clears its item
 * state before returning it.
 */
package app.collect;

import android.os.Handler;

import com.bitmovin.player.api.PlayerConfig;
import com.google.android.gms.cast.framework.CastContext;

import cast.AudioPipeline;
import cast.CastContextHolder;
import cast.DrmManager;
import component.ComponentBase;
import component.ComponentSession;
import component.SubtitleComponent;
import playback.exoplayer.PlayerConfigHolder;
import playback.exoplayer.RendererReportProcessor;
import core.AssetLoader;
import core.PlayerScope;
import eventbus.EventSubscriptions;
import event.EventEmitter;
import events.EventListener2;
import live.LiveConfig;
import liveplayback.LivePlaybackComponent;
import liveplayback.PlaybackMode;
import playback.metadata.emsg.EmsgMetadataSource;
import playback.metadata.emsg.PlayerMetadataManager;
import playback.metadata.emsg.ScteMetadataSource;
import playback.LiveTimeShiftSource;
import time.PlaybackTimeTranslator;
import playback.PlayheadModeHandler;
import playerevents.PlayerEvents;
import report.ReportSink;
import sc.e_2;
import playback.store.PlaybackContext;
import session.Session;
import app.playback.ads.SubtitleSourceConfig;
import clock.TimeProvider;
import util.ScheduleHolder;
import view.ViewEvent;

public final class ComponentProvider implements e_2 {
    // Selects which object get() builds.
    public final int kind;
    /**
     * contextProvider, for instance, yields a PlayerScope for kinds 0, 2 and 4, an AssetLoader for
     * 1, a String for 3, 6 and 7, a PlaybackContext for 5, a CastContext for 8 and an
     * EventEmitter2 by default.
     */
    public final e_2 configProvider;
    public final e_2 contextProvider;
    public final e_2 eventProvider;
    public final e_2 handlerProvider;
    public final e_2 handlerProvider2;
    public final e_2 sessionProvider;

    public ComponentProvider(e_2 provider1, e_2 provider2, e_2 provider3, e_2 provider4, e_2 provider5, e_2 provider6, int kind) {
        this.kind = kind;
        this.contextProvider = provider1;
        this.handlerProvider = provider2;
        this.sessionProvider = provider3;
        this.eventProvider = provider4;
        this.configProvider = provider5;
        this.handlerProvider2 = provider6;
    }

    @Override
    public final Object get() {
        // Kinds outside 0 to 8, negative ones included, all build the LivePlaybackComponent in the
        // default branch.
        switch (this.kind) {
            case 0:
                PlayerScope playerScope = (PlayerScope) this.contextProvider.get();
                // eventProvider and configProvider must both supply PlayerControls here. They are
                // passed as separate arguments and may be different objects.
                return new PlaybackSync(playerScope, (store.PlaybackContext) this.handlerProvider.get(), (EventEmitter) this.sessionProvider.get(), (PlayerControls) this.eventProvider.get(), (PlayerControls) this.configProvider.get(), (PlaybackTimeTranslator) this.handlerProvider2.get());
            case 1:
                // The AssetLoader and String id come from the first two slots in the opposite
                // order to kind 3, while both constructors take the id before the loader. Copying
                // wiring between these two branches therefore needs care.
                AssetLoader assetLoader = (AssetLoader) this.contextProvider.get();
                String id = (String) this.handlerProvider.get();
                return new EmsgMetadataSource((playback.store.SourceStore) this.sessionProvider.get(), id, (EventEmitter) this.eventProvider.get(), (PlayerConfigHolder) this.configProvider.get(), assetLoader, (ScheduleHolder) this.handlerProvider2.get());
            case 2:
                // Slots are read into locals in declaration order, so the get() calls run in this
                // sequence before PlayerMetadataManager is created.
                PlayerScope playerScope2 = (PlayerScope) this.contextProvider.get();
                PlaybackContext playbackContext = (PlaybackContext) this.handlerProvider.get();
                emitter.PlayerEventEmitter eventEmitter2 = (emitter.PlayerEventEmitter) this.sessionProvider.get();
                SourceProvider playbackService = (SourceProvider) this.eventProvider.get();
                PlayerConfigHolder playerConfigHolder = (PlayerConfigHolder) this.configProvider.get();
                RendererReportProcessor timeSource = (RendererReportProcessor) this.handlerProvider2.get();
                return new PlayerMetadataManager(playerScope2, playbackContext, eventEmitter2, playbackService, playerConfigHolder, timeSource);
            case 3:
                String id2 = (String) this.contextProvider.get();
                AssetLoader assetLoader2 = (AssetLoader) this.handlerProvider.get();
                return new ScteMetadataSource((playback.store.SourceStore) this.sessionProvider.get(), id2, (EventEmitter) this.eventProvider.get(), (PlayerConfigHolder) this.configProvider.get(), assetLoader2, (ScheduleHolder) this.handlerProvider2.get());
            case 4:
                PlayerScope playerScope3 = (PlayerScope) this.contextProvider.get();
                PlaybackContext playbackContext2 = (PlaybackContext) this.handlerProvider.get();
                EventEmitter eventEmitter22 = (EventEmitter) this.sessionProvider.get();
                SourceProvider playbackService2 = (SourceProvider) this.eventProvider.get();
                PlayerConfigHolder playerConfigHolder2 = (PlayerConfigHolder) this.configProvider.get();
                return new PlayheadModeHandler(playerScope3, playbackContext2, eventEmitter22, playbackService2, playerConfigHolder2, (PlaybackTimeTranslator) this.handlerProvider2.get());
            case 5:
                // Here configProvider must yield a PlayerConfig itself, not the PlayerConfigHolder
                // it supplies for kinds 1 to 4.
                return new LiveTimeShiftSource((PlaybackContext) this.contextProvider.get(), (PlayerConfigHolder) this.handlerProvider.get(), (TimeProvider) this.sessionProvider.get(), (PlayerScope) this.eventProvider.get(), (PlayerConfig) this.configProvider.get(), (SourceProvider) this.handlerProvider2.get());
            case 6:
                // Kinds 6 and 7 also take a String from the first slot, but their Session comes
                // from different slots: eventProvider for 6 and handlerProvider for 7.
                return new ComponentSession((String) this.contextProvider.get(), (AssetLoader) this.handlerProvider.get(), (SourceProvider) this.sessionProvider.get(), (Session) this.eventProvider.get(), (EventListener2) this.configProvider.get(), (PlayerConfigHolder) this.handlerProvider2.get());
            case 7:
                return new SubtitleComponent((String) this.contextProvider.get(), (Session) this.handlerProvider.get(), (LiveConfig) this.sessionProvider.get(), (SubtitleSourceConfig) this.eventProvider.get(), (PlayerEvents) this.configProvider.get(), (EventListener2) this.handlerProvider2.get());
            case 8:
                return new CastContextHolder((CastContext) this.contextProvider.get(), (Handler) this.handlerProvider.get(), (EventEmitter) this.sessionProvider.get(), (SourceProvider) this.eventProvider.get(), (DrmManager) this.configProvider.get(), (AudioPipeline) this.handlerProvider2.get());
            default:
                EventEmitter eventEmitter23 = (EventEmitter) this.contextProvider.get();
                SourceProvider playbackService3 = (SourceProvider) this.handlerProvider.get();
                PlayerSettings configService = (PlayerSettings) this.sessionProvider.get();
                PlayerConfigHolder playerConfigHolder3 = (PlayerConfigHolder) this.eventProvider.get();
                ReportSink reportSink = (ReportSink) this.configProvider.get();
                Handler handler = (Handler) this.handlerProvider2.get();
                // Built with the fixed arguments 1 and PlaybackMode.DEFAULT. Unlike the live
                // component in PlayerServiceProvider, no selector range is applied after wiring.
                ComponentBase livePlaybackComponent = new LivePlaybackComponent(1, PlaybackMode.DEFAULT, eventEmitter23, playbackService3, configService, playerConfigHolder3, reportSink);
                // The listener registration and ViewEvent subscription happen before currentItem
                // and pendingItems are reset, so the component is already listening when it is
                // returned with an empty queue.
                livePlaybackComponent.dispatcher.register(livePlaybackComponent.componentListener);
                EventSubscriptions.subscribe(livePlaybackComponent.eventEmitter, ViewEvent.class, livePlaybackComponent.adEventListener);
                livePlaybackComponent.currentItem = null;
                livePlaybackComponent.pendingItems.clear();
                return livePlaybackComponent;
        }
    }
}

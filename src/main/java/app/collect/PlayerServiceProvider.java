/*
 * Builds one of several player services from injected suppliers, and kind decides which one each
 * get() call constructs. Every branch calls get() on the stored suppliers, casts each result to
 * the type its constructor needs and returns a new object, so a field's name marks a slot rather
 * than the type it delivers. The second constructor fixes kind at 4 and stores a b_2 whose field a
 * is read directly. The live-component branch also wires listeners and applies the current time
 * range to the component's selector before returning it.
 */
package app.collect;

import android.os.Handler;

import com.bitmovin.player.api.PlayerConfig;

import ads.playback.AdViewGroupHolder;
import ads.AdsConfig;
import ads.AdsManager;
import ads.AdsPlaybackComponent;
import ads.AdsPlayer;
import ads.playback.AdsProvider;
import ads.AdsRequest;
import ads.AdsSchedule;
import ads.AdsTracker;
import component.ComponentBase;
import component.ComponentListener;
import config.PlayerConfigHolder;
import core.AssetLoader;
import core.PlayerScope;
import app.player.di.ComponentSlot;
import eventbus.EventSubscriptions;
import event.EventEmitter;
import events.EventListener2;
import ima.ImaAdLoaderProvider;
import live.LiveComponent;
import live.LiveMode;
import manifest.ManifestLoader;
import manifest.ManifestSource;
import playback.LiveTimeShiftSource;
import playback.TimeService;
import report.ReportSink;
import sc.b_2;
import sc.e_2;
import session.PlaybackContext;
import session.Session;
import thumbnail.ThumbnailSource;
import timing.TimeRange;
import timing.TimeRangeSource;
import timing.Timing;
import track.TrackLoader;
import track.TrackSource;
import view.ViewEvent;

public final class PlayerServiceProvider implements e_2 {
    // Selects which object get() builds.
    public final int kind;
    /**
     * The type each slot delivers depends on kind. For example, playerProvider yields a
     * PlaybackContext for kind 0, an EventEmitter2 for kind 1 and an AdsManager for kind 2, so any
     * wiring change must keep each slot's type in step with the branch that reads it.
     */
    public final e_2 configProvider;
    public final e_2 eventProvider;
    public final e_2 handlerProvider;
    public final e_2 playerProvider;
    public final e_2 sourceProvider;
    public final e_2 stateProvider;
    public final e_2 trackProvider;

    public PlayerServiceProvider(e_2 provider1, e_2 provider2, e_2 provider3, e_2 provider4, e_2 provider5, e_2 provider6, e_2 provider7, int kind) {
        this.kind = kind;
        this.playerProvider = provider1;
        this.trackProvider = provider2;
        this.sourceProvider = provider3;
        this.stateProvider = provider4;
        this.eventProvider = provider5;
        this.configProvider = provider6;
        this.handlerProvider = provider7;
    }

    /**
     * Fixes kind at 4, which reaches the default branch. The b_2 is taken as the second parameter
     * but stored in handlerProvider, the last slot.
     */
    public PlayerServiceProvider(e_2 provider1, b_2 playerConfigInstance, e_2 provider2, e_2 provider3, e_2 provider4, e_2 provider5, e_2 provider6) {
        this.kind = 4;
        this.playerProvider = provider1;
        this.handlerProvider = playerConfigInstance;
        this.trackProvider = provider2;
        this.sourceProvider = provider3;
        this.stateProvider = provider4;
        this.eventProvider = provider5;
        this.configProvider = provider6;
    }

    @Override
    public final Object get() {
        // Any kind other than 0 to 3 takes the default branch, which casts handlerProvider to b_2.
        // With the first constructor, a kind of 4 or more therefore needs a b_2 in the seventh
        // slot, or get() throws ClassCastException.
        switch (this.kind) {
            case 0:
                // Suppliers are read into locals from top to bottom, so their get() calls run in
                // this order before the controller is constructed.
                I9.v_2 playbackContext = (I9.v_2) this.playerProvider.get();
                A9.r0_2 playbackService = (A9.r0_2) this.trackProvider.get();
                y9.a_2 playerScope = (y9.a_2) this.sourceProvider.get();
                TimeShiftSeeker timeShiftSeeker = (TimeShiftSeeker) this.stateProvider.get();
                S9.l_2 liveTimeShiftSource = (S9.l_2) this.eventProvider.get();
                S9.f_2 timeService = (S9.f_2) this.configProvider.get();
                return new LiveStartOffsetController(playbackContext, playbackService, playerScope, timeShiftSeeker, liveTimeShiftSource, timeService, (A9.p0_2) this.handlerProvider.get());
            case 1:
                EventEmitter eventEmitter2 = (EventEmitter) this.playerProvider.get();
                TimeRangeSource timeRangeSource = (TimeRangeSource) this.trackProvider.get();
                SourceProvider playbackService2 = (SourceProvider) this.sourceProvider.get();
                PlayerSettings configService = (PlayerSettings) this.stateProvider.get();
                PlayerConfigHolder playerConfigHolder = (PlayerConfigHolder) this.eventProvider.get();
                ReportSink reportSink = (ReportSink) this.configProvider.get();
                Handler handler = (Handler) this.handlerProvider.get();
                ComponentBase liveComponent = new LiveComponent(2, LiveMode.DEFAULT, eventEmitter2, playbackService2, configService, playerConfigHolder, reportSink);
                // Wiring comes straight after construction: the selector's n field receives the
                // selection listener, the component listener is registered with the dispatcher,
                // and adEventListener is subscribed to ViewEvent on the component's emitter. The
                // current and pending items are then reset.
                liveComponent.selector.n = liveComponent.selectionListener;
                ComponentListener componentListener = liveComponent.componentListener;
                liveComponent.dispatcher.register(componentListener);
                EventSubscriptions.subscribe(liveComponent.eventEmitter, ViewEvent.class, liveComponent.adEventListener);
                liveComponent.currentItem = null;
                liveComponent.pendingItems.clear();
                // Example: if rangeFlow holds a range with start 10 and end 40, builder.e becomes
                // 10 and builder.f becomes 40.
                int rangeStart = ((TimeRange) timeRangeSource.rangeFlow.getValue()).start;
                int rangeEnd = ((TimeRange) timeRangeSource.rangeFlow.getValue()).end;
                S2.r_2 selector = liveComponent.selector;
                // The parameters returned by j() are copied into a builder so that only e, f, h
                // and g change before the rebuilt parameters are passed to selector.e().
                S2.l_2 parameters = selector.j();
                S2.k_2 builder = new S2.k_2(parameters);
                builder.e = rangeStart;
                builder.f = rangeEnd;
                builder.h = true;
                builder.g = false;
                selector.e(new S2.l_2(builder));
                return liveComponent;
            case 2:
                AdsManager adsManager = (AdsManager) this.playerProvider.get();
                AdsConfig adsConfig = (AdsConfig) this.trackProvider.get();
                AdsProvider adsProvider = (AdsProvider) this.sourceProvider.get();
                AdsRequest adsRequest = (AdsRequest) this.stateProvider.get();
                AdsTracker adsTracker = (AdsTracker) this.eventProvider.get();
                ManifestLoader manifestLoader = (ManifestLoader) this.configProvider.get();
                AdsSchedule adsSchedule = (AdsSchedule) this.handlerProvider.get();
                return new AdsPlayer(adsManager, adsConfig, adsProvider, adsRequest, adsTracker, manifestLoader, adsSchedule);
            case 3:
                return new TrackLoader((String) this.playerProvider.get(), (Session) this.trackProvider.get(), (AssetLoader) this.sourceProvider.get(), (TrackSource) this.stateProvider.get(), (PlayerConfigHolder) this.eventProvider.get(), (EventListener2) this.configProvider.get(), (Timing) this.handlerProvider.get());
            default:
                // The PlayerConfig is read from field a of the b_2 without calling get(), while
                // the other six arguments are fetched through their suppliers.
                return new AdsPlaybackComponent((EventEmitter) this.playerProvider.get(), (PlayerConfig) ((b_2) this.handlerProvider).a, (AdViewGroupHolder) this.trackProvider.get(), (ManifestSource) this.sourceProvider.get(), (ThumbnailSource) this.stateProvider.get(), (ComponentSlot) this.eventProvider.get(), (ImaAdLoaderProvider) this.configProvider.get());
        }
    }
}

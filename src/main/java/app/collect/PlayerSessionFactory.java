/*
 * Builds a PlayerSession from seventeen injected providers. The constructor only stores the
 * providers. Each get() call resolves all seventeen in the order of the PlayerSession constructor
 * and passes the results straight through, so a new session object is made on every call. The
 * parts inside that session are shared or fresh only as their own providers make them. Because the
 * class implements Provider2 without a type argument, callers receive the session as Object and
 * must cast it.
 */
package app.collect;

import session.PlaybackContext;
import com.google.android.gms.cast.framework.CastContext;
import playback.AdaptationSet;
import playback.TimeService;
import inject.Provider2;
import cast.AudioPipeline;
import cast.CastController;
import cast.CastListener;
import cast.CastRouter;
import cast.CastTrackSelector;
import cast.DrmManager;
import event.EventEmitter;
import buffering.BufferPolicy;
import live.LiveEdgeTracker;
import clock.ClockSource;
import subtitles.SubtitleRenderer;

public final class PlayerSessionFactory implements Provider2 {
    /**
     * Go by the type argument, not the field name, to know what a field supplies: this one yields
     * the PlaybackContext for the first PlayerSession argument, and drmProvider below yields a
     * PlayerControls.
     */
    public final Provider2<PlaybackContext> sessionManagerProvider;
    public final Provider2<CastContext> castContextProvider;
    public final Provider2<CastListener> mediaLoaderProvider;
    public final Provider2<EventEmitter> eventBusProvider;
    public final Provider2<PlayerSettings> listenerProvider;
    public final Provider2<TimeService> trackSelectorProvider;
    public final Provider2<AdaptationSet> adaptationProvider;
    public final Provider2<PlayerControls> drmProvider;
    public final Provider2<BufferPolicy> liveConfigProvider;
    public final Provider2<LiveEdgeTracker> bufferProvider;
    public final Provider2<CastRouter> clockProvider;
    public final Provider2<CastController> timelineProvider;
    public final Provider2<ClockSource> networkProvider;
    public final Provider2<SubtitleRenderer> subtitleProvider;
    public final Provider2<CastTrackSelector> renderProvider;
    public final Provider2<AudioPipeline> surfaceProvider;
    public final Provider2<DrmManager> audioProvider;

    /**
     * Every type argument differs, so a typed caller that passes two providers in the wrong order
     * gets a compile error. Null providers are stored without a check and fail with
     * NullPointerException only when get() reaches them.
     */
    public PlayerSessionFactory(Provider2<PlaybackContext> sessionManagerProvider, Provider2<CastContext> castContextProvider, Provider2<CastListener> mediaLoaderProvider, Provider2<EventEmitter> eventBusProvider, Provider2<PlayerSettings> listenerProvider, Provider2<TimeService> trackSelectorProvider, Provider2<AdaptationSet> adaptationProvider, Provider2<PlayerControls> drmProvider, Provider2<BufferPolicy> liveConfigProvider, Provider2<LiveEdgeTracker> bufferProvider, Provider2<CastRouter> clockProvider, Provider2<CastController> timelineProvider, Provider2<ClockSource> networkProvider, Provider2<SubtitleRenderer> subtitleProvider, Provider2<CastTrackSelector> renderProvider, Provider2<AudioPipeline> surfaceProvider, Provider2<DrmManager> audioProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.castContextProvider = castContextProvider;
        this.mediaLoaderProvider = mediaLoaderProvider;
        this.eventBusProvider = eventBusProvider;
        this.listenerProvider = listenerProvider;
        this.trackSelectorProvider = trackSelectorProvider;
        this.adaptationProvider = adaptationProvider;
        this.drmProvider = drmProvider;
        this.liveConfigProvider = liveConfigProvider;
        this.bufferProvider = bufferProvider;
        this.clockProvider = clockProvider;
        this.timelineProvider = timelineProvider;
        this.networkProvider = networkProvider;
        this.subtitleProvider = subtitleProvider;
        this.renderProvider = renderProvider;
        this.surfaceProvider = surfaceProvider;
        this.audioProvider = audioProvider;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so sessionManagerProvider is called first and
        // audioProvider last. If one throws, the providers before it have already run and no
        // session is returned. A provider bound to the wrong type fails here with
        // ClassCastException.
        return new PlayerSession((PlaybackContext)this.sessionManagerProvider.get(), (CastContext)this.castContextProvider.get(), (CastListener)this.mediaLoaderProvider.get(), (EventEmitter)this.eventBusProvider.get(), (PlayerSettings)this.listenerProvider.get(), (TimeService)this.trackSelectorProvider.get(), (AdaptationSet)this.adaptationProvider.get(), (PlayerControls)this.drmProvider.get(), (BufferPolicy)this.liveConfigProvider.get(), (LiveEdgeTracker)this.bufferProvider.get(), (CastRouter)this.clockProvider.get(), (CastController)this.timelineProvider.get(), (ClockSource)this.networkProvider.get(), (SubtitleRenderer)this.subtitleProvider.get(), (CastTrackSelector)this.renderProvider.get(), (AudioPipeline)this.surfaceProvider.get(), (DrmManager)this.audioProvider.get());

    }

}

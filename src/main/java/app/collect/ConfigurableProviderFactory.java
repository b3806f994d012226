/*
 * Builds one of four player parts from nine untyped providers, chosen by kind: 0 gives
 * PlayerComponents, 1 a PlaybackTimeShift, 2 a PlayerController, and any other value an AdContext.
 * The first constructor takes the kind explicitly. The second always sets kind 3 and stores a
 * ProviderWrapper in provider9, which the AdContext branch reads directly instead of calling
 * get(). Slots have no fixed meaning: each branch casts them to what its constructor needs.
 */
package app.collect;

import com.bitmovin.player.api.PlayerConfig;
import async.PlayerScope;
import session.PlaybackContext;
import event.EventEmitter;
import config.PlayerConfigHolder;
import playback.PlaybackTimeShift;
import playback.TimeService;
import playback.LiveTimeShiftSource;
import app.ads.bitmovin.AdPlaybackControls;
import app.ads.bitmovin.AdContext;
import adevents.AdsEventSource;
import cast.RemoteSourceLoader;
import cast.PlayerController;
import events.EventDispatcher;
import inject.Provider2;
import inject.ProviderWrapper;
import app.ads.bitmovin.ManifestResolver;
import playback.PlayerSpeedProvider;
import playback.TimeShiftTracker;

public final class ConfigurableProviderFactory implements Provider2 {
    public final Provider2 provider9;

    public final Provider2 provider4;

    public final Provider2 provider5;

    public final Provider2 provider6;

    public final Provider2 provider7;

    public final Provider2 provider8;

    public final Provider2 provider1;

    public final Provider2 provider2;

    public final Provider2 provider3;

    /**
     * The kind is fixed once set. Kind 3 is what the second constructor assigns, and it reaches
     * get() through the default branch because no case names 3.
     */
    public final int kind;


    /**
     * Using this constructor with a kind outside 0 to 2 leads to the AdContext branch. That branch
     * needs provider9 to be a ProviderWrapper, or get() throws ClassCastException.
     */
    public ConfigurableProviderFactory(Provider2 provider1, Provider2 provider2, Provider2 provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6, Provider2 provider7, Provider2 provider8, Provider2 provider9, int kind) {
        this.kind = kind;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
    }

    // Kind 3: the player config comes from a fixed instance wrapper rather than a provider.
    public ConfigurableProviderFactory(Provider2 provider1, Provider2 provider2, Provider2 provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6, Provider2 provider7, ProviderWrapper provider9, Provider2 provider8) {
        // Parameter eight is stored in provider9 and parameter nine in provider8. In the AdContext
        // branch, the wrapper therefore supplies the PlayerConfig and the ninth argument supplies
        // the ManifestResolver.
        this.kind = 3;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider9 = provider9;
        this.provider8 = provider8;
    }


    @Override
    public Object get() {

        // Every branch reads all nine slots, and only the default branch bypasses get() for one of
        // them.
        switch (this.kind) {
            case 0 -> {
                return new PlayerComponents((EventEmitter) this.provider1.get(), (PlayerConfig) this.provider2.get(), (SourceProvider) this.provider3.get(), (app.trackselection.PlayerTrackSelector) this.provider4.get(), (app.trackselection.AdaptationLogic) this.provider5.get(), (app.trackselection.TrackSelectionFactory) this.provider6.get(), (app.trackselection.AdaptiveTrackSelectionParameterConfigurator) this.provider7.get(), (playback.exoplayer.PlayerConfigHolder) this.provider8.get(), (app.deficiency.AdsConfig) this.provider9.get());

            }
            case 1 -> {
                return new PlaybackTimeShift((PlayerScope) this.provider1.get(), (PlaybackContext) this.provider2.get(), (EventEmitter) this.provider3.get(), (PlayerSettings) this.provider4.get(), (PlayerConfigHolder) this.provider5.get(), (LiveTimeShiftSource) this.provider6.get(), (TimeShiftTracker) this.provider7.get(), (PlayerSpeedProvider) this.provider8.get(), (SourceProvider) this.provider9.get());
            }

            case 2 -> {
                return new PlayerController((PlaybackContext) this.provider1.get(), (EventEmitter) this.provider2.get(), (SourceProvider) this.provider3.get(), (AdsEventSource) this.provider4.get(), (PlayerControls) this.provider5.get(), (PlaybackController) this.provider6.get(), (RemoteSourceLoader) this.provider7.get(), (PlayerSession) this.provider8.get(), (EventDispatcher) this.provider9.get());
            }

            default -> {
                // provider9 is never called here: its playerConfig field is read on each get(), so
                // AdContext receives whatever that field holds at that moment. For example, a kind
                // 3 object built by the second constructor passes provider8's value as the ninth
                // AdContext argument.
                return new AdContext((scope.PlayerScope) this.provider1.get(), (TimeService) this.provider2.get(), (EventEmitter) this.provider3.get(), (AdPlaybackControls) this.provider4.get(), (store.PlaybackContext) this.provider5.get(), (adclient.AdClient) this.provider6.get(), (adevents.ManifestSource) this.provider7.get(), (PlayerConfig) ((ProviderWrapper) this.provider9).playerConfig, (ManifestResolver) this.provider8.get());

            }

        }
    }
}

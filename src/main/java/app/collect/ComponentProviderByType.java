/*
 * Builds one of four player parts from eight untyped providers, chosen by an int given at
 * construction: 0 gives PlaybackEvents, 1 a CastPlaybackAdapter, 2 a NetworkStateSource, and any
 * other value an AdPlaybackHandler. The providers have no fixed meaning. Slot n feeds whatever the
 * chosen constructor expects in that position, and a mismatch shows up only as a
 * ClassCastException when get() runs.
 */
package app.collect;

import android.os.Handler;

import com.google.android.gms.cast.framework.CastContext;
import async.PlayerScope;
import async.AssetLoader;
import session.PlaybackContext;
import session.Session;
import event.EventEmitter;
import events.EventListener2;
import config.PlayerConfigHolder;
import network.NetworkMonitor;
import network.NetworkStateSource;
import stream.ManifestHelper;
import adrequests.AdsRequestor;
import adevents.AdPlaybackHandler;
import cast.RemoteSourceLoader;
import cast.CastListener;
import playback.SeekDispatcher;
import inject.Provider2;

public final class ComponentProviderByType implements Provider2 {
    /**
     * This value is fixed for the object's life. Any value outside 0 to 2, such as 3 or -1, takes
     * the default branch and yields an AdPlaybackHandler.
     */
    public final int kind;
    public final Provider2 provider1;
    public final Provider2 provider2;
    public final Provider2 provider3;
    public final Provider2 provider4;
    public final Provider2 provider5;
    public final Provider2 provider6;
    public final Provider2 provider7;
    public final Provider2 provider8;


    /**
     * The kind comes last, after all eight providers. The order of the providers must match the
     * constructor that kind selects.
     */
    public ComponentProviderByType(Provider2 provider1, Provider2 provider2, Provider2 provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6, Provider2 provider7, Provider2 provider8, int type) {
        this.kind = type;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
    }


    @Override
    public Object get() {
        // Every branch calls all eight providers in slot order, 1 to 8, before returning.
        switch (this.kind) {
            case 0 -> {
                return new PlaybackEvents((PlayerScope) this.provider1.get(), (PlaybackContext) this.provider2.get(), (EventEmitter) this.provider3.get(), (PlayerSettings) this.provider4.get(), (PlayerConfigHolder) this.provider5.get(), (SourceProvider) this.provider6.get(), (TimeShiftSeeker) this.provider7.get(), (SeekDispatcher) this.provider8.get());

            }

            case 1 -> {
                // Slot six must yield an android.os.Handler. Java resolves it before the event
                // emitter in slot seven.
                return new CastPlaybackAdapter((store.PlaybackContext) this.provider1.get(), (SourceProvider) this.provider2.get(), (castmessaging.RemoteSourceLoader) this.provider3.get(), (CastContext) this.provider4.get(), (castmessaging.CastListener) this.provider5.get(), (Handler) this.provider6.get(), (EventEmitter) this.provider7.get(), (PlayerSettings) this.provider8.get());

            }

            case 2 -> {
                // Slot one must return a String; a provider yielding anything else fails the cast
                // here.
                return new NetworkStateSource((String) this.provider1.get(), (AssetLoader) this.provider2.get(), (Session) this.provider3.get(), (EventListener2) this.provider4.get(), (PlayerConfigHolder) this.provider5.get(), (ManifestHelper) this.provider6.get(), (NetworkMonitor) this.provider7.get(), (AdsRequestor) this.provider8.get());
            }

            default -> {
                PlaybackContext playbackContext = (PlaybackContext) this.provider1.get();
                SourceRegistry sourceRegistry = (SourceRegistry) this.provider2.get();
                SourceProvider sourceProvider = (SourceProvider) this.provider3.get();
                EventEmitter eventEmitter = (EventEmitter) this.provider4.get();
                PlayerComponents playerComponents = (PlayerComponents) this.provider5.get();
                // The remote source loader is resolved but not handed to the handler.
                RemoteSourceLoader remoteSourceLoader = (RemoteSourceLoader) this.provider6.get();
                // Two PlayerControls come from separate providers, and slot seven is passed before
                // slot eight. Swapping those two providers swaps their roles in AdPlaybackHandler.
                PlayerControls playerControls = (PlayerControls) this.provider7.get();
                PlayerControls secondPlayerControls = (PlayerControls) this.provider8.get();
                return new AdPlaybackHandler(playbackContext, sourceRegistry, sourceProvider, eventEmitter, playerComponents, playerControls, secondPlayerControls);
            }
        }
    }
}

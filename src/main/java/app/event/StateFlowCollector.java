/*
 * Flow collector shared by three collections of the view model, chosen by kind. Kind 0 folds new
 * application preferences into the main player state, kind 1 opens login when the value is true,
 * and any other kind handles a loaded movie, playing it when it is live. Each branch returns Unit
 * at once and never suspends.
 */
package app.event;

import app.main.PlayMediaEvent;
import app.main.PlayerState;
import app1001.common.domain.model.ApplicationPreferences;
import app1001.common.domain.model.Media;
import app1001.common.domain.model.MediaKt;
import app1001.common.domain.model.Movie;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateFlowCollector implements FlowCollector {

    /**
     * kind is fixed at construction; every value other than 0 and 1 falls through to the movie
     * branch.
     */
    public StateFlowCollector(AppViewModel viewModel, int kind) {
        super();

        this.kind = kind;
        this.viewModel = viewModel;
    }

    public Object emit(Object value, Continuation completion) {

        switch(kind) {

            // collect application preferences
            case 0:{
                // The value is cast without a check, so kind 0 must only receive
                // ApplicationPreferences.
                ApplicationPreferences data = (ApplicationPreferences) value;
                AppViewModel model = viewModel;
                MutableStateFlow mainState = model.mainState;
                // current is re-read on every pass, so a copy that lost to a concurrent writer is
                // rebuilt from that writer's state instead of overwriting it.
                Object current;

                // retry until the main state is swapped for a copy with the new locale
                while (!mainState.compareAndSet(current = mainState.getValue(),
                                PlayerState.copy((PlayerState) current,
                                           data.getLocaleCode(), null,
                                           null, null, null, null, null,
                                            false, false, null, null,
                                            false,
                                        null, false, 0L, null, null,
                                            524286))) {}

                data.getDownloadOnlyOnWifi();
                Object user = model.userRepository.user;

                return Unit.INSTANCE;
            }

            // collect event required to show login dialog
            case 1:{
                // An unboxing cast; a false value leaves everything unchanged.
                boolean showLogin = (boolean) value;

                if (showLogin){
                    viewModel.openLogin();
                }

                return Unit.INSTANCE;
            }

            // collect the loaded movie and play it when it is live
            default:{
                // outcome is read from field a, and me.n_2.a(outcome) must return null before
                // outcome is treated as a Movie; otherwise the returned Throwable is logged.
                Object outcome = ((me.n_2) value).a;
                Throwable error = me.n_2.a(outcome);

                // if no exception was thrown
                if (error == null){
                    Movie selectedMovie = (Movie) outcome;
                    Media media = MediaKt.createMedia(selectedMovie);

                    // A movie that is not live is still turned into media, but no event is sent
                    // for it.
                    if (selectedMovie.isLive()) {
                        this.viewModel.sendEvent(new PlayMediaEvent(media));
                    }
                }
                // else log the error and return
                else{
                    Timber.d(error);
                }

                return Unit.INSTANCE;
            }
        }
    }

    public final AppViewModel viewModel;
    public final int kind;
}

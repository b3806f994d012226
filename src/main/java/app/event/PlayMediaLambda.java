/*
 * Suspend block, taking a scope, that sends a PlayMediaEvent for its media through the view model.
 * invoke builds a fresh copy through create, runs it straight away and returns Unit, so one event
 * is sent per invocation. The view model and media are final and shared by every copy.
 */
package app.event;

import app.main.PlayMediaEvent;
import app1001.common.domain.model.Media;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayMediaLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any event is sent.
        ResultKt.throwOnFailure(result);

        this.viewModel.sendEvent(new PlayMediaEvent(this.media));

        return Unit.INSTANCE;
    }

    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is ignored; copies differ only in their completion.
        return new PlayMediaLambda(this.viewModel, this.media, completion);
    }

    public final Object invoke(Object value, Object completion) {
        PlayMediaLambda playMediaLambda = (PlayMediaLambda) this.create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        playMediaLambda.invokeSuspend(unit);
        return unit;
    }

    public PlayMediaLambda(AppViewModel viewModel, Media media, Continuation completion) {
        super(2, completion);

        this.viewModel = viewModel;
        this.media = media;
    }

    public final AppViewModel viewModel;
    public final Media media;

}

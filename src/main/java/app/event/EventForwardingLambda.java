/*
 * Suspend block, taking a scope, that reads the item id from a selection event and passes it, with
 * the view model, in a new SelectItemLambda to Tf.J_2.B alongside the view model's scope. invoke
 * builds a fresh copy through create and runs its body at once, so the stored event and view model
 * are shared by every copy and never changed.
 */
package app.event;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EventForwardingLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * @param event selection event whose item is forwarded
     * @param viewModel view model that loads the selected item
     *
     * @param completion Continuation object invoked when coroutine is completed
     */
    public EventForwardingLambda(UiEvent event, AppViewModel viewModel, Continuation completion) {
        super(2, completion);

        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public final Object invoke(Object parameter1, Object parameter2) {
        // create ignores the scope argument, so the copy differs only in its completion; whatever
        // invokeSuspend returns is dropped and Unit is returned instead.
        EventForwardingLambda eventForwardingLambda = (EventForwardingLambda)
                create((CoroutineScope) parameter1, (Continuation) parameter2);

        Unit unit = Unit.INSTANCE;
        eventForwardingLambda.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        EventForwardingLambda eventForwardingLambda = new EventForwardingLambda(
                this.event, this.viewModel, completion);

        return eventForwardingLambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure, before the event is read.
        ResultKt.throwOnFailure(result);

        // The event must be an ItemSelectedEvent; any other UiEvent fails this cast with
        // ClassCastException.
        String itemId = ((ItemSelectedEvent) this.event).itemId;

        // load the selected item in the view model's scope
        Tf.J_2.B(ViewModelKt.getViewModelScope(viewModel), null, null,
                new SelectItemLambda(viewModel, itemId, null), 3);

        return Unit.INSTANCE;
    }

    public final UiEvent event;
    public final AppViewModel viewModel;
}

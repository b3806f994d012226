/*
 * Coroutine body that writes an incoming string into the view model's playerState as the text of a
 * new PlayerViewState. Each string passed to invoke gets its own instance from create, and the
 * body swaps the new state in with a compare-and-set loop.
 */
package app.player3;

import kotlin.jvm.functions.Function2;

public final class UpdateStateTextAction extends se.SuspendLambda implements Function2 {
    public final PlayerViewModel this$0;
    /**
     * Holds this run's string; set only by create and read back as a String in invokeSuspend.
     */
    public Object text;

    public UpdateStateTextAction(PlayerViewModel playerViewModel, qe.Continuation continuation) {
        super(2, continuation);
        this.this$0 = playerViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-string argument fails this cast before any state is touched.
        return ((UpdateStateTextAction) create((String) obj, (qe.Continuation) obj2)).invokeSuspend(me.Unit.INSTANCE);
    }

    @Override
    public final qe.Continuation create(Object obj, qe.Continuation continuation) {
        UpdateStateTextAction updateStateTextAction = new UpdateStateTextAction(this.this$0, continuation);
        updateStateTextAction.text = obj;
        return updateStateTextAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        re.CoroutineSingletons coroutineSuspended = re.CoroutineSingletons.COROUTINE_SUSPENDED;
        Kb.a_2.throwOnFailure(obj);
        String text = (String) this.text;
        PlayerViewModel viewModel = this.this$0;
        Wf.MutableStateFlow mutableStateFlow;
        Object value;
        // Retry until the state update wins the compare-and-set.
        do {
            // Reread on every pass: if another writer replaced the value between getValue and
            // compareAndSet, the set fails and the copy is rebuilt from the newer value, so that
            // writer's changes are kept.
            mutableStateFlow = viewModel.playerState;
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, PlayerViewState.copy$default((PlayerViewState) value, 0, 0, 0, false, false, text, 0L, 0, 0, null, null, null, 0, null, null, 0, null, null, null, false, null, false, false, 0, false, false, false, false, false, false, false, false, 0.0, 0, 0, 0, null, null, null, null, null, false, null, null, null, false, false, null, null, null, false, false, null, null, 0.0, 0.0, null, 0.0f, -65, 1073741823)));
        return me.Unit.INSTANCE;
    }
}

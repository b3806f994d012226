/*
 * Resume record for AppViewModel.toggle. It holds the outer view model, the resumed value, a label
 * and two public slots, enabled and viewModel, that it leaves unset.
 */
package app.event;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for toggle method
public final class ToggleContinuation extends ContinuationImpl {

    public ToggleContinuation(AppViewModel viewModel,
                              ContinuationImpl completion) {
        super(completion);

        this.outer = viewModel;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // After the sign bit of label is marked, resuming calls toggle with outer, a false flag
        // and this record.
        this.label |= Integer.MIN_VALUE;

        return AppViewModel.toggle(outer, false, this);
    }

    public Object result;
    public int label;
    public boolean enabled;
    public AppViewModel viewModel;

    public final AppViewModel outer;
}

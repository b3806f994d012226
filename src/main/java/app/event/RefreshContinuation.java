/*
 * Resume record for the static AppViewModel.refresh. It keeps the outer view model, the resumed
 * value and a label, with enabled, step and viewModel slots left unset here.
 */
package app.event;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for refresh method
public final class RefreshContinuation extends ContinuationImpl {

    public RefreshContinuation(AppViewModel viewModel,
                                ContinuationImpl completion) {
        super(completion);

        this.outer = viewModel;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the sign bit of label, then calls refresh with only outer and this record.
        this.label |= Integer.MIN_VALUE;

        return AppViewModel.refresh(this.outer, this);
    }

    public Object result;
    public int label;
    public boolean enabled;
    public int step;
    public AppViewModel viewModel;

    public final AppViewModel outer;
}

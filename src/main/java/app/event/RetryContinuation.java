/*
 * Resume record for the static AppViewModel.retry. It keeps the outer view model, the resumed
 * value and a label, with enabled and viewModel slots left unset here.
 */
package app.event;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for retry method
public final class RetryContinuation extends ContinuationImpl {

    public RetryContinuation(AppViewModel viewModel,
                               ContinuationImpl completion) {
        super(completion);

        this.outer = viewModel;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and resumes through retry with outer, a false flag and this
        // record.
        this.label |= Integer.MIN_VALUE;

        return AppViewModel.retry(outer, false, this);
    }

    public Object result;
    public boolean enabled;
    public int label;
    public AppViewModel viewModel;

    public final AppViewModel outer;
}

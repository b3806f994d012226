/*
 * Resume record for AppViewModel.checkIspEligibility. It holds the outer view model, the resumed
 * value, a label and a viewModel slot left unset here.
 */
package app.event;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for checkIspEligibility method
public final class ShowDialogContinuation extends ContinuationImpl {

    public ShowDialogContinuation(AppViewModel viewModel,
                                   ContinuationImpl completion) {
        super(completion);

        this.outer = viewModel;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Resuming sets the sign bit of label and calls checkIspEligibility on outer with two null
        // arguments and this record.
        this.label |= Integer.MIN_VALUE;

        return this.outer.checkIspEligibility(null, null, this);
    }

    public AppViewModel viewModel;
    public Object result;
    public int label;

    public final AppViewModel outer;
}

/*
 * Resume record for AppViewModel.processIspResponse. It carries the outer view model, the resumed
 * value and a label, plus lastResult and ispResponse slots that this class leaves unset.
 */
package app.event;

import app1001.common.domain.model.isp.ISPResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for processIspResponse method
public final class IspResponseContinuation extends ContinuationImpl {

    public IspResponseContinuation(AppViewModel viewModel,
                                  ContinuationImpl completion) {
        super(completion);

        this.outer = viewModel;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit of label set, resuming calls the static processIspResponse with outer,
        // a null response and this record.
        this.label |= Integer.MIN_VALUE;

        return AppViewModel.processIspResponse(outer, null,
                this);
    }


    public Object result;
    public int label;
    public Object lastResult;
    public ISPResponse ispResponse;

    public final AppViewModel outer;

}

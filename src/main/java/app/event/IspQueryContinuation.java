/*
 * Resume record for AppViewModel.loadIspUserInfo with the outer view model, the resumed value and
 * a label. It also has slots for a view model, a last value, a token and an ISPResponse, none of
 * them set here.
 */
package app.event;

import app1001.common.domain.model.isp.ISPResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for loadIspUserInfo method
public final class IspQueryContinuation extends ContinuationImpl {

    public IspQueryContinuation(AppViewModel viewModel,
                                  ContinuationImpl completion) {
        super(completion);

        this.outer = viewModel;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resumed result is stored and the sign bit of label is set before loadIspUserInfo is
        // called on outer with two null arguments and this record.
        this.label |= Integer.MIN_VALUE;

        return this.outer.loadIspUserInfo(null, null,
                this);
    }

    public Object result;
    public int label;
    public AppViewModel viewModel;
    public Object lastValue;
    public String token;
    public ISPResponse ispResponse;
    public final AppViewModel outer;
}

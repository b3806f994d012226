/*
 * Resume record for ActivationFlowCollector.emit. It keeps the outer collector, the resumed value
 * and a label, plus two public reference slots, collector and activationFlowCollector, that this
 * class leaves unset.
 */
package app.event;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

// Continuation class for emit method
public final class StateEmitContinuation extends ContinuationImpl {

    public StateEmitContinuation(ActivationFlowCollector outer,
            Continuation completion) {
        super(completion);

        this.outer = outer;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label is set here. The result is stored first, so it is in place
        // when emit is re-entered with null and this record.
        this.label |= Integer.MIN_VALUE;

        return this.outer.emit(null, this);
    }

    public Object result;
    public int label;

    public FlowCollector collector;
    public ActivationFlowCollector activationFlowCollector;
    public final ActivationFlowCollector outer;
}

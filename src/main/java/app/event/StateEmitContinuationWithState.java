/*
 * Resume record for ActivationFlowCollector.emit, like StateEmitContinuation but with an extra
 * pair slot of type me.k_2. Apart from outer, its reference fields are public and not set by this
 * class.
 */
package app.event;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

// Continuation class for emit method
public final class StateEmitContinuationWithState extends ContinuationImpl {

    public StateEmitContinuationWithState(ActivationFlowCollector outer,
                                   Continuation completion) {
        super(completion);

        this.outer = outer;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The result is saved before the sign bit of label is set, and then emit is re-entered
        // with a null value and this record.
        this.label |= Integer.MIN_VALUE;

        return this.outer.emit(null, this);
    }

    public Object result;
    public kotlin.Pair pair;
    public int label;

    public FlowCollector collector;
    public ActivationFlowCollector activationFlowCollector;
    public final ActivationFlowCollector outer;
}

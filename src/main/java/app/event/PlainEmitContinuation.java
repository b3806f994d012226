/*
 * Resume record for ActivationFlowCollector.emit that holds only the outer collector, the resumed
 * value and a label, with no extra slots.
 */
package app.event;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for emit method
public final class PlainEmitContinuation extends ContinuationImpl {

    public PlainEmitContinuation(ActivationFlowCollector outer,
                               Continuation completion) {
        super(completion);

        this.outer = outer;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the result, sets the sign bit of label and re-enters emit with a null value and
        // this record.
        this.label |= Integer.MIN_VALUE;

        return this.outer.emit(null, this);
    }

    public Object result;
    public int label;

    public final ActivationFlowCollector outer;
}

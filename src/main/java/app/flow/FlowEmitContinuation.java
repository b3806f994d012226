/*
 * Suspension frame for a collector's emit in the flow package. On resume it stores the resumed
 * value in result, flags label, and calls the collector's emit again with a null value and itself
 * as the frame.
 */
package app.flow;

import W8.Emitter;
import qe.Resumable;
import se.SuspendFrame;

public final class FlowEmitContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final Emitter collector;

    public FlowEmitContinuation(Emitter collector, Resumable continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended emit
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

/*
 * Suspension frame for a collector's emit call. On resume it keeps the resumed value in result,
 * flags label, and calls the collector's emit again, passing null as the value and itself as the
 * frame.
 */
package app.channel;

import W8.Emitter;
import qe.Resumable;
import se.SuspendFrame;

public final class EmitContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final Emitter collector;

    public EmitContinuation(Emitter collector, Resumable continuation) {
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

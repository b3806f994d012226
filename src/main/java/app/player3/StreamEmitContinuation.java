/*
 * Lets CollectorAdapter.emit pick up where it suspended: the result lands in L$0, label's sign bit
 * is set, and emit is called again with null and this continuation.
 */
package app.player3;

import ads.playback.CollectorAdapter;

public final class StreamEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final CollectorAdapter this$0;

    public StreamEmitContinuation(CollectorAdapter collectorAdapter, qe.Continuation continuation) {
        super(continuation);
        this.this$0 = collectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

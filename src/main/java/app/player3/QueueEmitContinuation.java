/*
 * Resume point for CollectorAdapter.emit: the result is stored in L$0, label is marked with its
 * sign bit, and emit is re-entered with null and this continuation.
 */
package app.player3;

import ads.playback.CollectorAdapter;

public final class QueueEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final CollectorAdapter this$0;

    public QueueEmitContinuation(CollectorAdapter collectorAdapter, qe.Continuation continuation) {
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

/*
 * Resume point for CollectorAdapter.emit, which it re-enters with a null value after saving the
 * resumed result in L$0 and setting the sign bit of label.
 */
package app.player3;

import ads.playback.CollectorAdapter;

public final class SinkEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final CollectorAdapter this$0;

    public SinkEmitContinuation(CollectorAdapter collectorAdapter, qe.Continuation continuation) {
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

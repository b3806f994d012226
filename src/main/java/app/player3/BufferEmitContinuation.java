/*
 * Resume point for CollectorAdapter.emit: keeps the resumed result in L$0, sets the sign bit of
 * label and re-enters emit with a null value and this continuation.
 */
package app.player3;

import ads.playback.CollectorAdapter;

public final class BufferEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final CollectorAdapter this$0;

    public BufferEmitContinuation(CollectorAdapter collectorAdapter, qe.Continuation continuation) {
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

/*
 * Lets CollectorAdapter.emit continue after a suspension by storing the result in L$0, setting
 * label's sign bit and calling emit again with null and itself.
 */
package app.player3;

import ads.playback.CollectorAdapter;

public final class ChannelEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final CollectorAdapter this$0;

    public ChannelEmitContinuation(CollectorAdapter collectorAdapter, qe.Continuation continuation) {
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

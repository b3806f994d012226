/*
 * Resume point for AdTagCollector.emit: stores the resumed result in L$0, sets the sign bit of
 * label and re-enters emit with a null value and this continuation.
 */
package app.player3;

import app.playback.ads.AdTagCollector;

public final class CollectorEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final AdTagCollector this$0;

    public CollectorEmitContinuation(AdTagCollector adTagCollector, qe.Continuation continuation) {
        super(continuation);
        this.this$0 = adTagCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

/*
 * Resume point for AdTagCollector.emit that keeps the resumed result in L$0, sets the sign bit of
 * label and re-enters emit with null and this continuation.
 */
package app.player3;

import app.playback.ads.AdTagCollector;

public final class ObserverEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final AdTagCollector this$0;

    public ObserverEmitContinuation(AdTagCollector adTagCollector, qe.Continuation continuation) {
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

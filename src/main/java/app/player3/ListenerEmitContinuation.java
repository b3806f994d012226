/*
 * Lets AdTagCollector.emit continue after a suspension by saving the result in L$0, setting
 * label's sign bit and calling emit again with null and itself.
 */
package app.player3;

import app.playback.ads.AdTagCollector;

public final class ListenerEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final AdTagCollector this$0;

    public ListenerEmitContinuation(AdTagCollector adTagCollector, qe.Continuation continuation) {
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

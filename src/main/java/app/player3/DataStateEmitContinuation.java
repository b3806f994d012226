/*
 * Resume point for PlayerStateCollector.emit that keeps the resumed result in L$0, sets label's
 * sign bit and re-enters emit with null and this continuation.
 */
package app.player3;

public final class DataStateEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final PlayerStateCollector this$0;

    public DataStateEmitContinuation(PlayerStateCollector playerStateCollector, qe.Continuation continuation) {
        super(continuation);
        this.this$0 = playerStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

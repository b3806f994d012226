/*
 * Resume point for PlayerStateCollector3.emit that stores the result in L$0, sets label's sign bit
 * and re-enters emit with null and this continuation.
 */
package app.player3;

public final class ResultEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final PlayerStateCollector3 this$0;

    public ResultEmitContinuation(PlayerStateCollector3 playerStateCollector3, qe.Continuation continuation) {
        super(continuation);
        this.this$0 = playerStateCollector3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

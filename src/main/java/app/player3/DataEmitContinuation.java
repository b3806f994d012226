/*
 * Resume point for PlayerStateCollector.emit: the resumed result goes into L$0 and label gets its
 * sign bit set before emit is re-entered with a null value and this continuation.
 */
package app.player3;

public final class DataEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final PlayerStateCollector this$0;

    public DataEmitContinuation(PlayerStateCollector playerStateCollector, qe.Continuation continuation) {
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

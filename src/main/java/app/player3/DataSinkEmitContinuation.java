/*
 * Saves the resumed result in L$0, sets the sign bit of label and calls PlayerStateCollector.emit
 * again with null and itself so emit continues its suspended call.
 */
package app.player3;

public final class DataSinkEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final PlayerStateCollector this$0;

    public DataSinkEmitContinuation(PlayerStateCollector playerStateCollector, qe.Continuation continuation) {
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

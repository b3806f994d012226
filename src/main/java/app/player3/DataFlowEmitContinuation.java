/*
 * Saves a resumed result in L$0, marks label with its sign bit and calls PlayerStateCollector.emit
 * again with null and itself, so emit can continue its earlier call.
 */
package app.player3;

public final class DataFlowEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final PlayerStateCollector this$0;

    public DataFlowEmitContinuation(PlayerStateCollector playerStateCollector, qe.Continuation continuation) {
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

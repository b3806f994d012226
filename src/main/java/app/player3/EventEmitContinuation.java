/*
 * Saves the resumed result in L$0, sets label's sign bit and calls PlayerStateCollector3.emit
 * again with a null value and itself, so emit can finish its earlier call.
 */
package app.player3;

public final class EventEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final PlayerStateCollector3 this$0;

    public EventEmitContinuation(PlayerStateCollector3 playerStateCollector3, qe.Continuation continuation) {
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

/*
 * Resume point for LayoutDirectionFlowMapper.emit: the result goes into L$0, label gets its sign
 * bit, and emit is re-entered with a null value and this continuation.
 */
package app.player3;

public final class ValueEmitContinuation extends se.ContinuationImpl {
    public Object L$0;
    public int label;
    public final LayoutDirectionFlowMapper this$0;

    public ValueEmitContinuation(LayoutDirectionFlowMapper layoutDirectionFlowMapper, qe.Continuation continuation) {
        super(continuation);
        this.this$0 = layoutDirectionFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

/*
 * Resumable state for FlowCollectorAdapter.emit: on resume it saves the result and re-enters emit
 * with itself.
 */
package app.collect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollectorAdapter adapter;

    public FlowEmitContinuation(FlowCollectorAdapter flowCollectorAdapter, Continuation continuation) {
        super(continuation);
        this.adapter = flowCollectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit flags a resume so emit can reuse this continuation rather than start
        // afresh.
        this.label |= Integer.MIN_VALUE;
        return this.adapter.emit((Object) null, this);
    }
}

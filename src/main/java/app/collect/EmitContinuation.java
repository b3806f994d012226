/*
 * Resumable state for CaseCollector.emit: on resume it saves the result and re-enters emit with
 * itself.
 */
package app.collect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CaseCollector collector;

    public EmitContinuation(CaseCollector caseCollector, Continuation continuation) {
        super(continuation);
        this.collector = caseCollector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit flags a resume so emit can reuse this continuation rather than start
        // afresh.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}

/*
 * Resumes a suspended emit by storing the resume value and calling the collector's emit again with
 * this continuation.
 */
package app.network;

import app.collect.CaseCollector;
import coroutines.Completion;
import coroutines.internal.SuspendContinuation;

/** Continuation that resumes a suspended emit on the collector. */
public final class EmitContinuation extends SuspendContinuation {
    public Object result;

    public int state;

    public final CaseCollector emitter;

    public EmitContinuation(CaseCollector emitter, Completion completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags a resumed call while keeping the low bits; state 0 becomes
        // Integer.MIN_VALUE.
        this.state = state | Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}

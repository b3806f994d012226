/*
 * Suspension frame that captures no receiver. On resume it keeps the value in result, flags label,
 * and re-enters ResumeHelper.resume with null and itself.
 */
package app.flow;

import qe.Resumable;
import se.SuspendFrame;

public final class ResumeContinuation extends SuspendFrame {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        return ResumeHelper.resume(null, this);
    }

    public ResumeContinuation(Resumable continuation) {
        super(continuation);
    }
}

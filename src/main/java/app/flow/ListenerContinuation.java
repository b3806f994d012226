/*
 * Suspension frame for ListenerHost.handleEvent that holds the receiver and a listener slot. On
 * resume it keeps the value in result, flags label, and calls the receiver's handleEvent again
 * with null and itself.
 */
package app.flow;

import se.SuspendFrame;
import u4.ListenerHost;

public final class ListenerContinuation extends SuspendFrame {
    public EventListener2 listener;
    public Object result;
    public int label;
    public final ListenerHost receiver;

    public ListenerContinuation(ListenerHost receiver, SuspendFrame continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        return this.receiver.handleEvent(null, this);
    }
}

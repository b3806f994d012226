/*
 * Resume record for PlaybackCollector.emit. It keeps the collector, the value it was resumed with
 * and a label.
 */
package app.event;

import ads.playback.PlaybackCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for emit method
public final class FlowEmitContinuation extends ContinuationImpl {

    public FlowEmitContinuation(PlaybackCollector collector,
                                 Continuation completion) {
        super(completion);

        this.collector = collector;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits, then re-enters emit with a null
        // value and this record as its continuation.
        this.label |= Integer.MIN_VALUE;

        return this.collector.emit(null, this);
    }

    public Object result;
    public int label;

    public final PlaybackCollector collector;
}

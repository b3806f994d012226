/*
 * Second resume record for PlaybackCollector.emit, holding the collector, the resumed value and a
 * label, laid out like FlowEmitContinuation.
 */
package app.event;

import ads.playback.PlaybackCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for emit method
public final class SecondFlowEmitContinuation extends ContinuationImpl {

    public SecondFlowEmitContinuation(PlaybackCollector collector,
                         Continuation completion) {
        super(completion);

        this.collector = collector;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label without disturbing its low bits, then calls emit again with a
        // null value and this record.
        this.label |= Integer.MIN_VALUE;

        return this.collector.emit(null, this);
    }

    public Object result;
    public int label;

    public final PlaybackCollector collector;
}

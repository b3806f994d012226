/*
 * Flow that wraps the downstream collector in a CollectorAdapter and collects $source into it.
 * $r8$classId picks the adapter variant number: 0 gives 12, 1 gives 22, and anything else gives
 * 25.
 */
package app.player3;

import ads.playback.CollectorAdapter;

public final class BranchingFlow implements Wf.Flow {
    public final int $r8$classId;
    /**
     * Collected anew on each collect call; nothing is kept between calls.
     */
    public final Wf.p0_2 $source;

    public BranchingFlow(Wf.p0_2 sourceFlow, int i) {
        this.$r8$classId = i;
        this.$source = sourceFlow;
    }

    @Override
    public final Object collect(Wf.FlowCollector flowCollector, qe.Continuation $completion) {
        switch (this.$r8$classId) {
            case 0:
                CollectorAdapter collectorAdapter = new CollectorAdapter(flowCollector, 12);
                Object collect = this.$source.collect(collectorAdapter, $completion);
                // The suspended marker is passed up so the caller suspends; any other result is
                // reported as Unit.
                return collect == re.CoroutineSingletons.COROUTINE_SUSPENDED ? collect : me.Unit.INSTANCE;
            case 1:
                CollectorAdapter collectorAdapter2 = new CollectorAdapter(flowCollector, 22);
                Object collect2 = this.$source.collect(collectorAdapter2, $completion);
                return collect2 == re.CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : me.Unit.INSTANCE;
            default:
                CollectorAdapter collectorAdapter3 = new CollectorAdapter(flowCollector, 25);
                Object collect3 = this.$source.collect(collectorAdapter3, $completion);
                return collect3 == re.CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : me.Unit.INSTANCE;
        }
    }
}

/*
 * Flow that collects the source through a PlayerStateCollector3 built from the downstream
 * collector, the owning VideoPlayerViewModel and a variant number. collect returns the suspended
 * marker when the source suspends and Unit otherwise.
 */
package app.player3;

public final class ResultMappingFlow implements Wf.Flow {
    /**
     * Chooses the collector variant: 0, 1 and 2 pass themselves, and every other value, negative
     * or larger, lands in the default branch and passes 3.
     */
    public final int kind;
    public final Wf.Flow source;
    public final VideoPlayerViewModel owner;

    public ResultMappingFlow(Wf.Flow source, VideoPlayerViewModel owner, int kind) {
        this.kind = kind;
        this.source = source;
        this.owner = owner;
    }

    @Override
    public final Object collect(Wf.FlowCollector collector, qe.Continuation completion) {
        switch (kind) {
            case 0:
                PlayerStateCollector3 wrapped0 = new PlayerStateCollector3(collector, owner, 0);
                Object result0 = source.collect(wrapped0, completion);
                // Any result from the source other than the suspended marker is replaced by Unit,
                // so callers see only these two outcomes.
                return result0 == re.CoroutineSingletons.COROUTINE_SUSPENDED ? result0 : me.Unit.INSTANCE;
            case 1:
                PlayerStateCollector3 wrapped1 = new PlayerStateCollector3(collector, owner, 1);
                Object result1 = source.collect(wrapped1, completion);
                return result1 == re.CoroutineSingletons.COROUTINE_SUSPENDED ? result1 : me.Unit.INSTANCE;
            case 2:
                PlayerStateCollector3 wrapped2 = new PlayerStateCollector3(collector, owner, 2);
                Object result2 = source.collect(wrapped2, completion);
                return result2 == re.CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : me.Unit.INSTANCE;
            default:
                PlayerStateCollector3 wrapped3 = new PlayerStateCollector3(collector, owner, 3);
                Object result3 = source.collect(wrapped3, completion);
                return result3 == re.CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : me.Unit.INSTANCE;
        }
    }
}

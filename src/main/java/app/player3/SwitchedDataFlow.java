/*
 * Flow that collects the wrapped source through a PlayerStateCollector built from the downstream
 * collector and the view model.
 */
package app.player3;

public final class SwitchedDataFlow implements Wf.Flow {
    /**
     * Picks the collector variant: 0 gives variant 5, and any other value gives variant 6.
     */
    public final int $r8$classId;
    public final Wf.Z_2 $$this$switchMap;
    /**
     * Shared by every collector this flow creates.
     */
    public final PlayerViewModel this$0;

    public SwitchedDataFlow(Wf.Z_2 flowValue, PlayerViewModel playerViewModel, int i) {
        this.$r8$classId = i;
        this.$$this$switchMap = flowValue;
        this.this$0 = playerViewModel;
    }

    // Reports whatever the upstream collect returns.
    @Override
    public final Object collect(Wf.FlowCollector flowCollector, qe.Continuation $completion) {
        switch (this.$r8$classId) {
            case 0:
                return this.$$this$switchMap.collect(new PlayerStateCollector(flowCollector, this.this$0, 5), $completion);
            default:
                return this.$$this$switchMap.collect(new PlayerStateCollector(flowCollector, this.this$0, 6), $completion);
        }
    }
}

/*
 * Flow that collects the wrapped source through a LayoutDirectionFlowMapper built from the
 * downstream collector, the view model and the config provider.
 */
package app.player3;

public final class MappedFlow implements Wf.Flow {
    /**
     * Only 0 is told apart: 0 builds mapper variant 0, and every other value builds variant 1.
     */
    public final int $r8$classId;
    public final Wf.Z_2 $$this$mapNotNull;
    /**
     * Handed unchanged to every mapper that collect creates; this flow never reads it itself.
     */
    public final M4.ConfigProvider $matcherProvider;
    public final PlayerViewModel this$0;

    public MappedFlow(Wf.Z_2 sourceFlow, PlayerViewModel playerViewModel, M4.ConfigProvider configProvider, int i) {
        this.$r8$classId = i;
        this.$$this$mapNotNull = sourceFlow;
        this.this$0 = playerViewModel;
        this.$matcherProvider = configProvider;
    }

    // Reports whatever the upstream collect returns.
    @Override
    public final Object collect(Wf.FlowCollector flowCollector, qe.Continuation $completion) {
        switch (this.$r8$classId) {
            case 0:
                return this.$$this$mapNotNull.collect(new LayoutDirectionFlowMapper(flowCollector, this.this$0, this.$matcherProvider, 0), $completion);
            default:
                return this.$$this$mapNotNull.collect(new LayoutDirectionFlowMapper(flowCollector, this.this$0, this.$matcherProvider, 1), $completion);
        }
    }
}

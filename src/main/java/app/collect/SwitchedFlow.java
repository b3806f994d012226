/*
 * Flow that hands collection to a single upstream and wraps the downstream collector in one of two
 * adapter types, chosen by kind. collect takes the wrapper type and its numeric argument from a
 * fixed table, then passes the wrapper and the caller's continuation to the upstream's collect.
 * Both fields are final, so each collect builds a fresh wrapper and no collections share state.
 */
package app.collect;

import Wf.X_2;
import Wf.r0_2;
import ads.AdsFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchedFlow implements Flow {
    /**
     * Kinds 0 to 10 select FlowCollectorAdapter and 11 to 17 select AdsFlowCollector.
     */
    public final int kind;
    /**
     * Typed as X_2, but every branch casts it to r0_2, so it must be an r0_2 or collect throws
     * ClassCastException.
     */
    public final X_2 upstream;

    public SwitchedFlow(X_2 upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    // The result of collect is not used; suspension is always reported.
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Example: kind 3 wraps the collector as FlowCollectorAdapter(flowCollector, 9), and kind
        // 15 wraps it as AdsFlowCollector(flowCollector, 24). The second argument differs per case
        // and is not the kind itself, so a new case needs both a wrapper type and an argument.
        switch (kind) {
            case 0:
                ((r0_2) this.upstream).collect(new FlowCollectorAdapter(flowCollector, 1), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                ((r0_2) this.upstream).collect(new FlowCollectorAdapter(flowCollector, 5), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                ((r0_2) this.upstream).collect(new FlowCollectorAdapter(flowCollector, 7), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 3:
                ((r0_2) this.upstream).collect(new FlowCollectorAdapter(flowCollector, 9), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 4:
                ((r0_2) this.upstream).collect(new FlowCollectorAdapter(flowCollector, 20), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 5:
                ((r0_2) this.upstream).collect(new FlowCollectorAdapter(flowCollector, 21), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 6:
                ((r0_2) this.upstream).collect(new FlowCollectorAdapter(flowCollector, 22), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 7:
                ((r0_2) this.upstream).collect(new FlowCollectorAdapter(flowCollector, 24), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 8:
                ((r0_2) this.upstream).collect(new FlowCollectorAdapter(flowCollector, 25), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 9:
                ((r0_2) this.upstream).collect(new FlowCollectorAdapter(flowCollector, 26), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 10:
                ((r0_2) this.upstream).collect(new FlowCollectorAdapter(flowCollector, 28), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 11:
                ((r0_2) this.upstream).collect(new AdsFlowCollector(flowCollector, 0), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 12:
                ((r0_2) this.upstream).collect(new AdsFlowCollector(flowCollector, 6), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 13:
                ((r0_2) this.upstream).collect(new AdsFlowCollector(flowCollector, 18), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 14:
                ((r0_2) this.upstream).collect(new AdsFlowCollector(flowCollector, 19), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 15:
                ((r0_2) this.upstream).collect(new AdsFlowCollector(flowCollector, 24), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 16:
                ((r0_2) this.upstream).collect(new AdsFlowCollector(flowCollector, 27), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 17:
                ((r0_2) this.upstream).collect(new AdsFlowCollector(flowCollector, 28), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            // Catches 18 and every value outside 0 to 17, negatives included, so an out-of-range
            // kind quietly collects with argument 29.
            default:
                ((r0_2) this.upstream).collect(new AdsFlowCollector(flowCollector, 29), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}

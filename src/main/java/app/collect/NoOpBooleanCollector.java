/*
 * Collector that discards every emitted value and completes at once. INSTANCE is shared because
 * the class holds no state.
 */
package app.collect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpBooleanCollector implements FlowCollector {
    public static final NoOpBooleanCollector INSTANCE = new NoOpBooleanCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}

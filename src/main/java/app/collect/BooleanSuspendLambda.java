/*
 * Two-parameter suspend lambda that takes a Boolean and returns it unchanged without ever
 * suspending.
 */
package app.collect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean value;

    public BooleanSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        // Each create call returns a fresh instance that captures the argument, so no state
        // carries over between invocations. A null or non-Boolean input fails at the cast.
        BooleanSuspendLambda booleanSuspendLambda = new BooleanSuspendLambda(2, continuation);
        booleanSuspendLambda.value = ((Boolean) input).booleanValue();
        return booleanSuspendLambda;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        return ((BooleanSuspendLambda) create(((Boolean) input).booleanValue(), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed earlier result is rethrown here, before the captured value is boxed and
        // returned.
        ResultKt.throwOnFailure(result);
        return Boolean.valueOf(this.value);
    }
}

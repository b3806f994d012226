/*
 * Coroutine body whose result is exactly the AuthState it was invoked with; it changes nothing and
 * never suspends.
 */
package app.player3;

import app1001.common.domain.model.AuthState;

import kotlin.jvm.functions.Function2;

public final class AuthStateUnwrapAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create and cast back to AuthState in invokeSuspend; a null value comes back as
     * null.
     */
    public Object value;

    public AuthStateUnwrapAction(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AuthStateUnwrapAction) create((AuthState) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The new instance always gets arity 2, whatever arity this one was built with.
        AuthStateUnwrapAction authStateUnwrapAction = new AuthStateUnwrapAction(2, continuation);
        authStateUnwrapAction.value = obj;
        return authStateUnwrapAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return (AuthState) this.value;
    }
}

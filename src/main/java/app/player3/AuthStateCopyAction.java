/*
 * Coroutine body that hands back, unchanged, the AuthState passed to invoke; no work is done and
 * nothing is awaited.
 */
package app.player3;

import app1001.common.domain.model.AuthState;

import kotlin.jvm.functions.Function2;

public final class AuthStateCopyAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled by create and returned by invokeSuspend after a cast to AuthState; null passes
     * through.
     */
    public Object value;

    public AuthStateCopyAction(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AuthStateCopyAction) create((AuthState) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Arity 2 is fixed here, no matter what this instance received.
        AuthStateCopyAction authStateCopyAction = new AuthStateCopyAction(2, continuation);
        authStateCopyAction.value = obj;
        return authStateCopyAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return (AuthState) this.value;
    }
}

/*
 * Coroutine body that hands back, unchanged, the AuthState passed to invoke; no work is done and
 * nothing is awaited.
 */
package app.player3;

import app1001.common.domain.model.AuthState;

import kotlin.jvm.functions.Function2;

public final class AuthStateCopyAction extends se.SuspendLambda implements Function2 {
    /**
     * Filled by create and returned by invokeSuspend after a cast to AuthState; null passes
     * through.
     */
    public Object value;

    public AuthStateCopyAction(int i, qe.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AuthStateCopyAction) create((AuthState) obj, (qe.Continuation) obj2)).invokeSuspend(me.Unit.INSTANCE);
    }

    @Override
    public final qe.Continuation create(Object obj, qe.Continuation continuation) {
        // Arity 2 is fixed here, no matter what this instance received.
        AuthStateCopyAction authStateCopyAction = new AuthStateCopyAction(2, continuation);
        authStateCopyAction.value = obj;
        return authStateCopyAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        re.CoroutineSingletons coroutineSingletons = re.CoroutineSingletons.COROUTINE_SUSPENDED;
        Kb.a_2.throwOnFailure(obj);
        return (AuthState) this.value;
    }
}

/*
 * Coroutine body whose result is exactly the AuthState it was invoked with; it changes nothing and
 * never suspends.
 */
package app.player3;

import app1001.common.domain.model.AuthState;

import kotlin.jvm.functions.Function2;

public final class AuthStateUnwrapAction extends se.SuspendLambda implements Function2 {
    /**
     * Set only by create and cast back to AuthState in invokeSuspend; a null value comes back as
     * null.
     */
    public Object value;

    public AuthStateUnwrapAction(int i, qe.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AuthStateUnwrapAction) create((AuthState) obj, (qe.Continuation) obj2)).invokeSuspend(me.Unit.INSTANCE);
    }

    @Override
    public final qe.Continuation create(Object obj, qe.Continuation continuation) {
        // The new instance always gets arity 2, whatever arity this one was built with.
        AuthStateUnwrapAction authStateUnwrapAction = new AuthStateUnwrapAction(2, continuation);
        authStateUnwrapAction.value = obj;
        return authStateUnwrapAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        re.CoroutineSingletons coroutineSingletons = re.CoroutineSingletons.COROUTINE_SUSPENDED;
        Kb.a_2.throwOnFailure(obj);
        return (AuthState) this.value;
    }
}

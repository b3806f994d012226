/*
 * Two-argument suspend block. Its create stores the first argument as authState and its body
 * returns that value, so invoke yields the AuthState it was given. Each call works on a fresh
 * copy, so copies never share a stored state.
 */
package app.event;

import app1001.common.domain.model.AuthState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Passes the collected auth state through unchanged
public final class AuthStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object authState;

    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // The value is cast to AuthState on return; invoke has already cast it, so an argument
        // that is not an AuthState fails there first.
        return (AuthState) this.authState;
    }

    public final Continuation create(Object value, Continuation completion) {
        AuthStateLambda authStateLambda = new AuthStateLambda(2, completion);
        authStateLambda.authState = value;
        return authStateLambda;
    }

    public final Object invoke(Object p1, Object p2) {
        // Unlike the other suspend blocks in this package, invoke returns the value from
        // invokeSuspend rather than Unit.
        return ((AuthStateLambda) create((AuthState) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public AuthStateLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}

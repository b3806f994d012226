/*
 * Coroutine body whose result is TokenEncoder.encode applied to the string given at construction;
 * it never suspends and ignores the scope passed to invoke.
 */
package app.player3;

import app.player4.TokenEncoder;

import kotlin.jvm.functions.Function2;

public final class SessionTokenAction extends se.SuspendLambda implements Function2 {
    /**
     * Copied into each instance made by create, so every run encodes the same value.
     */
    public final String $uuid;

    public SessionTokenAction(String str, qe.Continuation continuation) {
        super(2, continuation);
        this.$uuid = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionTokenAction) create((Tf.CoroutineScope) obj, (qe.Continuation) obj2)).invokeSuspend(me.Unit.INSTANCE);
    }

    @Override
    public final qe.Continuation create(Object obj, qe.Continuation continuation) {
        return new SessionTokenAction(this.$uuid, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        re.CoroutineSingletons coroutineSingletons = re.CoroutineSingletons.COROUTINE_SUSPENDED;
        Kb.a_2.throwOnFailure(obj);
        return TokenEncoder.encode(this.$uuid);
    }
}

/*
 * Coroutine body that keeps the activity window awake only while the player state says video is
 * playing. Each run reads one snapshot of state and either adds or clears the window flag, so the
 * window follows the state only as of the most recent run.
 */
package app.player3;

import kotlin.jvm.functions.Function2;

import mobile.feature.player.brightcove.BitmovinPlayerActivity;

public final class KeepScreenOnAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BitmovinPlayerActivity $activity;
    /**
     * Its value is cast to PlayerViewState on every run.
     */
    public final androidx.compose.runtime.MutableState state;

    public KeepScreenOnAction(BitmovinPlayerActivity bitmovinPlayerActivity, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$activity = bitmovinPlayerActivity;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance for the continuation and runs it with Unit; the scope argument
        // is not kept.
        return ((KeepScreenOnAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        BitmovinPlayerActivity bitmovinPlayerActivity = this.$activity;
        androidx.compose.runtime.MutableState mutableState = this.state;
        return new KeepScreenOnAction(bitmovinPlayerActivity, mutableState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Ensures the activity class is initialized.
        int i = BitmovinPlayerActivity.$r8$clinit;
        // Keep the screen on while video plays.
        if (((PlayerViewState) this.state.getValue()).videoPlaying) {
            // 128 is the Android window flag that keeps the screen on.
            this.$activity.getWindow().addFlags(128);
        } else {
            // Clearing the flag when playback is not running lets the normal screen timeout apply
            // again; clearing a flag that was never set changes nothing.
            this.$activity.getWindow().clearFlags(128);
        }
        return kotlin.Unit.INSTANCE;
    }
}

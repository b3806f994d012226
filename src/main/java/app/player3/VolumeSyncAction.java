/*
 * Coroutine body that sets the music stream volume from the player's ad state each time it runs,
 * started through invoke with a scope and continuation. A playing muted ad sends the current
 * volume to this$0.l and silences the stream. Any other state sets the stream to the value
 * returned by this$0.k().
 */
package app.player3;

import android.media.AudioManager;

import kotlin.jvm.functions.Function2;

public final class VolumeSyncAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioManager $audioManager;
    /**
     * Its value is cast to PlayerViewState on each read, so it must always hold one.
     */
    public final androidx.compose.runtime.MutableState state;
    public final androidx.compose.runtime.MutableIntState this$0;

    public VolumeSyncAction(AudioManager audioManager, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableIntState volumeStore, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$audioManager = audioManager;
        this.state = mutableState;
        this.this$0 = volumeStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs its body at once; the
        // scope argument is not kept.
        return ((VolumeSyncAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AudioManager audioManager = this.$audioManager;
        androidx.compose.runtime.MutableState mutableState = this.state;
        androidx.compose.runtime.MutableIntState volumeStore = this.this$0;
        return new VolumeSyncAction(audioManager, mutableState, volumeStore, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        androidx.compose.runtime.State currentState = this.state;
        // Mute the music stream while a muted ad plays, remembering the previous volume.
        if (((PlayerViewState) currentState.getValue()).adMute) {
            PlayerViewState playerViewState = (PlayerViewState) currentState.getValue();
            // adMute alone is not enough: with no ad playing, control falls through to the restore
            // line below. Example: at volume 7 during a muted ad, l receives 7 and the stream is
            // set to 0.
            if (playerViewState.adPlaying) {
                this.this$0.setIntValue(this.$audioManager.getStreamVolume(3));
                this.$audioManager.setStreamVolume(3, 0, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
        // Flags 0 change the volume without showing the system volume panel or playing a sound.
        this.$audioManager.setStreamVolume(3, this.this$0.getIntValue(), 0);
        return kotlin.Unit.INSTANCE;
    }
}

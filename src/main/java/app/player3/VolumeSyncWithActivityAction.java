/*
 * Coroutine body that sets the music stream volume from the player's ad state, after first
 * touching BitmovinPlayerActivity so that class is initialized. A playing muted ad sends the
 * current volume to this$0.l and silences the stream; any other state sets the volume from
 * this$0.k(). Each run acts on the state as read at that moment.
 */
package app.player3;

import android.media.AudioManager;

import kotlin.jvm.functions.Function2;

import mobile.feature.player.brightcove.BitmovinPlayerActivity;

public final class VolumeSyncWithActivityAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioManager $audioManager;
    /**
     * Read twice per run, and both reads cast the value to PlayerViewState.
     */
    public final androidx.compose.runtime.MutableState state;
    public final androidx.compose.runtime.MutableIntState this$0;

    public VolumeSyncWithActivityAction(AudioManager audioManager, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableIntState volumeStore, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$audioManager = audioManager;
        this.state = mutableState;
        this.this$0 = volumeStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VolumeSyncWithActivityAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AudioManager audioManager = this.$audioManager;
        androidx.compose.runtime.MutableState mutableState = this.state;
        androidx.compose.runtime.MutableIntState volumeStore = this.this$0;
        // Passes along the same audio manager, state holder and this$0, so every created instance
        // works on shared objects.
        return new VolumeSyncWithActivityAction(audioManager, mutableState, volumeStore, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Ensures the activity class is initialized.
        int i = BitmovinPlayerActivity.$r8$clinit;
        androidx.compose.runtime.State currentState = this.state;
        // Mute the music stream while a muted ad plays, remembering the previous volume.
        if (((PlayerViewState) currentState.getValue()).adMute) {
            PlayerViewState playerViewState = (PlayerViewState) currentState.getValue();
            // Both adMute and adPlaying must hold; with adMute alone control falls to the restore
            // line. Example: at volume 5 with a muted ad playing, l receives 5 and the stream
            // drops to 0.
            if (playerViewState.adPlaying) {
                this.this$0.setIntValue(this.$audioManager.getStreamVolume(3));
                this.$audioManager.setStreamVolume(3, 0, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
        // Also reached whenever adMute is false; flags 0 set the volume without the system volume
        // panel.
        this.$audioManager.setStreamVolume(3, this.this$0.getIntValue(), 0);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Coroutine body that sets the music stream volume from the player's ad state each time it runs,
 * started through invoke with a scope and continuation. A playing muted ad sends the current
 * volume to this$0.l and silences the stream. Any other state sets the stream to the value
 * returned by this$0.k().
 */
package app.player3;

import android.media.AudioManager;

import kotlin.jvm.functions.Function2;

public final class VolumeSyncAction extends se.SuspendLambda implements Function2 {
    public final AudioManager $audioManager;
    /**
     * Its value is cast to PlayerViewState on each read, so it must always hold one.
     */
    public final W.X_2 state;
    public final W.A0_2 this$0;

    public VolumeSyncAction(AudioManager audioManager, W.X_2 mutableState, W.A0_2 volumeStore, qe.Continuation continuation) {
        super(2, continuation);
        this.$audioManager = audioManager;
        this.state = mutableState;
        this.this$0 = volumeStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs its body at once; the
        // scope argument is not kept.
        return ((VolumeSyncAction) create((Tf.CoroutineScope) obj, (qe.Continuation) obj2)).invokeSuspend(me.Unit.INSTANCE);
    }

    @Override
    public final qe.Continuation create(Object obj, qe.Continuation continuation) {
        AudioManager audioManager = this.$audioManager;
        W.X_2 mutableState = this.state;
        W.A0_2 volumeStore = this.this$0;
        return new VolumeSyncAction(audioManager, mutableState, volumeStore, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        re.CoroutineSingletons coroutineSingletons = re.CoroutineSingletons.COROUTINE_SUSPENDED;
        Kb.a_2.throwOnFailure(obj);
        W.R0_2 currentState = this.state;
        // Mute the music stream while a muted ad plays, remembering the previous volume.
        if (((PlayerViewState) currentState.getValue()).adMute) {
            PlayerViewState playerViewState = (PlayerViewState) currentState.getValue();
            // adMute alone is not enough: with no ad playing, control falls through to the restore
            // line below. Example: at volume 7 during a muted ad, l receives 7 and the stream is
            // set to 0.
            if (playerViewState.adPlaying) {
                this.this$0.l(this.$audioManager.getStreamVolume(3));
                this.$audioManager.setStreamVolume(3, 0, 0);
                return me.Unit.INSTANCE;
            }
        }
        // Flags 0 change the volume without showing the system volume panel or playing a sound.
        this.$audioManager.setStreamVolume(3, this.this$0.k(), 0);
        return me.Unit.INSTANCE;
    }
}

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

public final class VolumeSyncWithActivityAction extends se.SuspendLambda implements Function2 {
    public final AudioManager $audioManager;
    /**
     * Read twice per run, and both reads cast the value to PlayerViewState.
     */
    public final W.X_2 state;
    public final W.A0_2 this$0;

    public VolumeSyncWithActivityAction(AudioManager audioManager, W.X_2 mutableState, W.A0_2 volumeStore, qe.Continuation continuation) {
        super(2, continuation);
        this.$audioManager = audioManager;
        this.state = mutableState;
        this.this$0 = volumeStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VolumeSyncWithActivityAction) create((Tf.CoroutineScope) obj, (qe.Continuation) obj2)).invokeSuspend(me.Unit.INSTANCE);
    }

    @Override
    public final qe.Continuation create(Object obj, qe.Continuation continuation) {
        AudioManager audioManager = this.$audioManager;
        W.X_2 mutableState = this.state;
        W.A0_2 volumeStore = this.this$0;
        // Passes along the same audio manager, state holder and this$0, so every created instance
        // works on shared objects.
        return new VolumeSyncWithActivityAction(audioManager, mutableState, volumeStore, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        re.CoroutineSingletons coroutineSuspended = re.CoroutineSingletons.COROUTINE_SUSPENDED;
        Kb.a_2.throwOnFailure(obj);
        // Ensures the activity class is initialized.
        int i = BitmovinPlayerActivity.$r8$clinit;
        W.R0_2 currentState = this.state;
        // Mute the music stream while a muted ad plays, remembering the previous volume.
        if (((PlayerViewState) currentState.getValue()).adMute) {
            PlayerViewState playerViewState = (PlayerViewState) currentState.getValue();
            // Both adMute and adPlaying must hold; with adMute alone control falls to the restore
            // line. Example: at volume 5 with a muted ad playing, l receives 5 and the stream
            // drops to 0.
            if (playerViewState.adPlaying) {
                this.this$0.l(this.$audioManager.getStreamVolume(3));
                this.$audioManager.setStreamVolume(3, 0, 0);
                return me.Unit.INSTANCE;
            }
        }
        // Also reached whenever adMute is false; flags 0 set the volume without the system volume
        // panel.
        this.$audioManager.setStreamVolume(3, this.this$0.k(), 0);
        return me.Unit.INSTANCE;
    }
}

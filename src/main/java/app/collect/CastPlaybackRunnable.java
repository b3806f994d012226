/*
 * Runnable that resumes or pauses playback on a CastPlaybackAdapter's current Cast session, and
 * does nothing when there is no session or remote client.
 */
package app.collect;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import castsession.CastSessions;

public final class CastPlaybackRunnable implements Runnable {
    // 0 resumes remote playback, anything else pauses it.
    public final int kind;
    public final CastPlaybackAdapter adapter;

    public CastPlaybackRunnable(CastPlaybackAdapter castPlaybackAdapter, int kind) {
        this.kind = kind;
        this.adapter = castPlaybackAdapter;
    }

    private final void playRemote(CastPlaybackAdapter castPlaybackAdapter) {
        RemoteMediaClient remoteMediaClient;
        CastSession currentSession = CastSessions.currentSession(castPlaybackAdapter.castContext);
        // Short-circuit evaluation means the client is fetched only once a session exists. A
        // client that is already playing is left alone, so no redundant play command is sent.
        if (currentSession == null || (remoteMediaClient = currentSession.getRemoteMediaClient()) == null || remoteMediaClient.isPlaying()) {
            return;
        }
        remoteMediaClient.play();
    }

    private final void pauseRemote(CastPlaybackAdapter castPlaybackAdapter) {
        RemoteMediaClient remoteMediaClient;
        CastSession currentSession = CastSessions.currentSession(castPlaybackAdapter.castContext);
        // Mirrors playRemote, but skips only when the client reports paused, so a client in any
        // other state, such as buffering, still receives a pause.
        if (currentSession == null || (remoteMediaClient = currentSession.getRemoteMediaClient()) == null || remoteMediaClient.isPaused()) {
            return;
        }
        remoteMediaClient.pause();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                playRemote(this.adapter);
                return;
            default:
                pauseRemote(this.adapter);
                return;
        }
    }
}

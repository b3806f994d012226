/*
 * Runnable that performs one seek on the Cast receiver, either to an absolute position or relative
 * to the live edge, depending on kind. The target must match the kind: a CastPlaybackAdapter for 0
 * and a CastContextHolder otherwise, or run throws ClassCastException. When no session or remote
 * client exists, the seek is dropped.
 */
package app.collect;

import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import api.PlayerApi;
import cast.CastContextHolder;
import castsession.CastSessions;
import kotlin.ranges.RangesKt;
import timing.TimeUtils;

public final class CastSeekRunnable implements Runnable {
    // 0 seeks to an absolute position, anything else seeks relative to the live edge.
    public final int kind;
    public final PlayerApi target;
    public final double position;

    public CastSeekRunnable(PlayerApi playerApi, double position, int kind) {
        this.kind = kind;
        this.target = playerApi;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CastPlaybackAdapter castPlaybackAdapter = (CastPlaybackAdapter) this.target;
                double seekPosition = this.position;
                CastSession currentSession = CastSessions.currentSession(castPlaybackAdapter.castContext);
                if (currentSession != null) {
                    RemoteMediaClient remoteMediaClient = currentSession.getRemoteMediaClient();
                    if (remoteMediaClient != null) {
                        // Negative positions are clamped first, so -3.5 becomes 0.0 before
                        // TimeUtils.toMillis converts it.
                        remoteMediaClient.seek(new MediaSeekOptions.Builder().setPosition(TimeUtils.toMillis(RangesKt.coerceAtLeast(seekPosition, 0.0d))).build());
                        return;
                    }
                    return;
                }
                return;
            default:
                CastContextHolder castContextHolder = (CastContextHolder) this.target;
                double offset = this.position;
                // Unlike kind 0, this branch reads the session straight from the session manager
                // and uses it only if it is connected.
                CastSession currentSession2 = castContextHolder.castContext.getSessionManager().getCurrentCastSession();
                if (currentSession2 != null) {
                    CastSession castSession = currentSession2.isConnected() ? currentSession2 : null;
                    if (castSession != null) {
                        RemoteMediaClient remoteMediaClient2 = castSession.getRemoteMediaClient();
                        if (remoteMediaClient2 != null) {
                            long liveEdge = remoteMediaClient2.getApproximateLiveSeekableRangeEnd();
                            MediaSeekOptions.Builder builder = new MediaSeekOptions.Builder();
                            // The converted offset is added to the approximate end of the live
                            // seekable range, so an offset of -30 lands toMillis(-30) before that
                            // edge. No clamping applies in this branch.
                            builder.setPosition(TimeUtils.toMillis(offset) + liveEdge);
                            // Only an offset of exactly 0.0 also flags the seek as going to the
                            // live edge itself, rather than to a fixed position.
                            builder.setIsSeekToInfinite(offset == 0.0d);
                            remoteMediaClient2.seek(builder.build());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

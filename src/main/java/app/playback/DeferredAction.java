/*
 * A deferred operation that `invoke` runs later, chosen by `type`. `argument` and `button` are
 * cast to whatever each case expects. Case 0 builds an analytics object, and cases 1 and 2 copy an
 * int into the `j` of a `b7.e_2`. Case 3 turns resource info into a tracking event for a handler,
 * and case 4 delegates to `h_2.b`. The rest act on the player `m` of a `p_2`. Every case but 0 and
 * 4 returns `B_2.a`.
 */
package app.playback;

import B9.t_2;

import H2.l_2;

import I7.H0_2;
import I7.o0_2;
import I7.q;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.bitmovin.analytics.api.AnalyticsConfig;

import app.tracking.F_2;
import app.tracking.H_2;

import java.util.HashMap;

import me.B_2;

import n2.E_2;

import t8.h_2;

import v7.f_2;

import w2.X_2;
import w2.a0_2;
import w2.d0_2;
import w2.z_2;

import y8.p_2;

public final class DeferredAction implements Ae.a_2 {
    public final Object argument;
    public final Object button;
    public final int type;

    /**
     * Nothing is checked here; operands of the wrong type fail only later, with
     * `ClassCastException` in `invoke`.
     */
    public DeferredAction(int type, Object argument, Object button) {
        this.type = type;
        this.argument = argument;
        this.button = button;
    }

    @Override
    public final Object invoke() {
        B_2 unit;
        unit = B_2.a;
        int i = this.type;
        Object o = this.button;
        final Object target = this.argument;
        switch (i) {

            // Returns the new `b_2` instead of `B_2.a`, built from the `a` of an `l_2` plus a
            // `Context`.
            case 0:
                final b_2 delegateAnalytics = new b_2((AnalyticsConfig) ((l_2) target).a, (Context) o, null, 28);
                return delegateAnalytics;

            case 1:
                final b7.e_2 erooor = (b7.e_2) target;
                int valueC = ((o0_2) o).c;
                erooor.j.c = valueC;
                return unit;

            case 2:
                final b7.e_2 erooor2 = (b7.e_2) target;
                int valueD = ((q) o).c;
                erooor2.j.d = valueD;
                return unit;

            case 3:
                final H0_2 resourceInfo = (H0_2) o;
                V7.a_2 resourceType = resourceInfo.b;
                final d7.b_2 handler = (d7.b_2) target;
                H_2 requestType = null;
                // A null resource type maps to -1 and so to `UNKNOWN`, as does any ordinal the
                // switch map sends outside 1–11.
                switch (resourceType == null ? -1 : d7.a_2.$SwitchMap$V7$a_2[resourceType.ordinal()]) {

                    case 1:
                        requestType = H_2.DRM_LICENSE_WIDEVINE;
                        break;
                    case 2:
                        requestType = H_2.MEDIA_THUMBNAILS;
                        break;
                    case 3:
                        requestType = H_2.MANIFEST_DASH;
                        break;
                    case 4:
                        requestType = H_2.MANIFEST_HLS_MASTER;
                        break;
                    case 5:
                        requestType = H_2.MANIFEST_HLS_VARIANT;
                        break;
                    case 6:
                        requestType = H_2.MANIFEST_SMOOTH;
                        break;
                    case 7:
                        requestType = H_2.MEDIA_VIDEO;
                        break;
                    case 8:
                        requestType = H_2.MEDIA_AUDIO;
                        break;
                    case 9:
                        requestType = H_2.MEDIA_PROGRESSIVE;
                        break;
                    case 10:
                        requestType = H_2.MEDIA_SUBTITLES;
                        break;
                    case 11:
                        requestType = H_2.KEY_HLS_AES;
                        break;
                    default:
                        requestType = H_2.UNKNOWN;
                        break;

                }
                final HashMap map = f_2.a;
                // The timestamp is taken when `invoke` runs, not when the action was created.
                final long currentTimeMillis = System.currentTimeMillis();
                final long d = f_2.d(resourceInfo.e);
                Long longValue = resourceInfo.g;

                final F_2 event = new F_2(currentTimeMillis, requestType.a, resourceInfo.c, resourceInfo.d, resourceInfo.f, d, null, longValue, resourceInfo.h);
                // The event is wrapped in `t_2` with argument 8 and handed to `handler.c`.
                final t_2 result = new t_2(event, 8);
                handler.c.a(result);
                return unit;

            case 4:
                return ((h_2) target).b((A9.f_2) o);

            case 5:
                ((p_2) target).m.i1((SurfaceHolder) o);
                return unit;

            // A null argument falls back to `E_2.d`. Only when the attributes differ from `z0.o`
            // does it update the state, increment `D`, post message 4 to the internal handler and
            // call `m1`. Equal attributes change nothing after `o1`.
            case 6:
                final z_2 player = ((p_2) target).m;
                player.o1();
                E_2 noAudioAttributes;
                if (o == null) {
                    noAudioAttributes = E_2.d;
                } else {
                    noAudioAttributes = ((E_2) o);
                }
                final X_2 mDeviceVolume = player.z0;
                if (!mDeviceVolume.o.equals(noAudioAttributes)) {
                    final X_2 volume = player.z0.g(noAudioAttributes);
                    ++player.D;
                    player.m.h.a(4, noAudioAttributes).b();
                    player.m1(volume, 0, false, 5, -9223372036854775807L, -1);
                }
                return unit;

            case 7:
                ((p_2) target).m.j1((TextureView) o);
                return unit;

            case 8:
                ((p_2) target).m.g1((d0_2) o);
                return unit;

            // Builds a message through `M0` for `x`, sets its kind to 7 and the listener as its
            // payload, then sends it; each write is guarded by `q2.b_2.i(!f)`.
            case 9:
                final z_2 exo = ((p_2) target).m;
                exo.o1();
                final a0_2 pixelBuffer = exo.M0(exo.x);
                q2.b_2.i(!pixelBuffer.f);
                pixelBuffer.c = 7;
                final A9.p_2 videoFrameListener = (A9.p_2) o;
                q2.b_2.i(!pixelBuffer.f);
                pixelBuffer.d = videoFrameListener;
                pixelBuffer.b();
                return unit;

            // Any other type treats `button` as a `Surface`, which may be null. `e1` runs before
            // `h1` installs the surface, and `b1` then gets 0, 0 for null and -1, -1 otherwise.
            default:
                final z_2 player2 = ((p_2) target).m;
                final Surface surface = (Surface) o;
                player2.o1();
                player2.e1();
                player2.h1(surface);
                int i2;
                if (surface == null) {
                    i2 = 0;
                } else {
                    i2 = -1;
                }
                player2.b1(i2, i2);
                return unit;

        }
    }

}

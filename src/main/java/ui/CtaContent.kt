/*
 * Renders composable content for a DetailState, using the state's flags to choose which strings
 * and elements to emit. Each lookup or optional part sits between a keyed T call and r(false), and
 * every branch keeps those calls paired.
 */
package ui

import C.E0
import C.m0_2
import I0.r0_2
import P.K1_2
import P.P3_2
import P.Q3_2
import Q0.I_2
import T.c1_2
import T.i0_2
import V0.A_2
import V0.d
import W.*
import androidx.compose.runtime.Composer
import ui.unit.k_2
import detail.DetailState
import i0.o_2
import kotlin.jvm.functions.Function3
import theme.AppColorTokens
import theme.AppColors
import theme.AppThemeLocals
import theme.contentColor

// kind 0 renders the message text of an AnimatedVisibility block; any other kind renders the CTA button content.
class CtaContent(@JvmField val state: DetailState, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        if (kind == 0) {
            // The kind 0 path uses p2 as the composer and ignores p1 and p3.
            val composer = p2 as Composer
            val text: String
            // showPrimaryMessage picks one of two string resources, and each branch uses its own
            // key.
            if (state.showPrimaryMessage) {
                val p = composer as W.p_2
                p.T(-1467934967)
                text = G4.c_2.c(2131952668, p, 0)
                p.r(false)
            } else {
                val p = composer as W.p_2
                p.T(-1467800830)
                text = G4.c_2.c(2131952179, p, 0)
                p.r(false)
            }
            // The message style takes captionColor and size 14 from shared tokens, not from the
            // local theme.
            val style = I_2(AppColorTokens.captionColor, z0.c_2.V(14), null, 0L, null, 0, 0, 0L, null, 16777212)
            c1_2.a(
                text, androidx.compose.ui.platform.a_2.a(o_2.a), 0L, 0L, null, null, null, 0L, null,
                b1.i_2(3), 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65020
            )
        } else {
            val composer = p2 as Composer
            // p3 must be numeric; its bits drive the same skip check that TextButtonContent uses.
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) == 16 && (composer as W.p_2).A()) {
                (composer as W.p_2).N()
            } else {
                val state2 = this@CtaContent.state
                // While loading, an i0_2 element in the theme content color, on a modifier built
                // with 24, takes the place of the label.
                if (state2.isLoading) {
                    val p = composer as W.p_2
                    p.T(-1178040666)
                    val modifier = androidx.compose.foundation.layout.c_2.l(o_2.a, 24)
                    p.T(-1647318738)
                    val colors = p.k(AppThemeLocals.LocalAppColors) as AppColors
                    p.r(false)
                    i0_2.a(0.0f, 0, 6, colors.contentColor(), 0L, p, modifier)
                    p.r(false)
                } else {
                    val p = composer as W.p_2
                    p.T(-1177768114)
                    val rowPolicy = m0_2.a(C.o_2.e, i0.b_2.k, p, 54)
                    // compositeKeyHash is captured here and compared with J() below to decide
                    // whether the hash setter runs.
                    val compositeKeyHash = p.P_3
                    val locals = p.m()
                    val boxModifier = i0.a_2.d(p, o_2.a)
                    val factory = H0.h_2.b
                    // Emits the row node and applies its measure policy, locals and modifier
                    p.X()
                    // p.O chooses between l(factory) and g0(); after that, the policy, locals and
                    // modifier are applied the same way on both paths.
                    if (p.O) {
                        p.l(factory)
                    } else {
                        p.g0()
                    }
                    W.d_2.W(p, rowPolicy, H0.h_2.f)
                    W.d_2.W(p, locals, H0.h_2.e)
                    val setKeyHash = H0.h_2.i
                    // The key hash is written only when p.O is true or J() no longer equals the
                    // captured value.
                    if (p.O || p.J() != compositeKeyHash) {
                        j6.h_2.t(compositeKeyHash, p, compositeKeyHash, setKeyHash)
                    }
                    W.d_2.W(p, boxModifier, H0.h_2.c)
                    val style = I_2.a(
                        (p.k(Q3_2.b) as P3_2).k, 0L, z0.c_2.V(16), A_2.d, null, 0L, 0, 0L, null,
                        null, 16777209
                    )
                    c1_2.a(
                        G4.c_2.c(2131952533, p, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, p, 0, 0, 65534
                    )
                    p.T(-505857376)
                    // Trailing content, E0 built with state2 and 18, is drawn only when
                    // showTrailingContent is set, under a value built from k_2.Ltr.
                    if (state2.showTrailingContent) {
                        W.d_2.a(r0_2.l.a(k_2.Ltr), e0.b_2.c(-1246796882, p, E0(state2, 18)), p, 56)
                    }
                    // K1_2.v runs whether or not the trailing part was drawn, so both paths end
                    // the same way.
                    K1_2.v(p, false, true, false)
                }
            }
        }

    }
}

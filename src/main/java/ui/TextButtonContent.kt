/*
 * Draws one text element whose string comes from a resource id, with size 16, weight 700 and the
 * theme's content color, on a modifier built with fraction 1.0f.
 */
package ui

import C.p0_2

import T.c1_2

import V0.A_2

import W.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import i0.o_2

import kotlin.jvm.functions.Function3

import theme.AppColors
import theme.AppThemeLocals
import theme.contentColor

class TextButtonContent : Function3<p0_2, Composer, Int, Unit> {
    override fun invoke(
        scope: p0_2,
        composer: Composer,
        changed: Int
    ) {
        // When the changed bits under mask 0x51 equal 16 and A() is true, only N() runs and
        // nothing is drawn.
        if ((changed and 0x51) == 16 && (composer as W.p_2).A()) {
            (composer as W.p_2).N()
        } else {
            val modifier: Modifier = androidx.compose.foundation.layout.c_2.c(o_2.a, 1.0f)
            val text = G4.c_2.c(2131951847, composer, 0)
            val fontSize = z0.c_2.V(16)
            val fontWeight = A_2(700)
            val p = composer as W.p_2
            p.T(-1647318738)
            val colors = p.k(AppThemeLocals.LocalAppColors) as AppColors
            p.r(false)
            c1_2.a(
                text, modifier, colors.contentColor(), fontSize, null, fontWeight, null, 0L, null, b1.i_2(3),
                0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130512
            )
        }
    }

    companion object {
        /**
         * The class holds no state, so one shared instance serves every call.
         */
        @JvmField
        val INSTANCE = TextButtonContent()
    }
}

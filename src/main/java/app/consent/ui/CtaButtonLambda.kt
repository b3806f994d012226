/*
 * Supplies composable content lambdas that each draw one text label, with the label and its
 * styling fixed by index. The companion holds one shared instance per index, all of arity 3, so
 * callers reuse the same object. Each call takes the Composer from p2 and the change flags from p3
 * and skips work when the composer allows it. Otherwise it gets the label by passing a fixed
 * integer to G4.c_2.c and hands it to O3_2.b, with or without a color and style.
 */
package app.consent.ui

import P.O3_2
import V0.d
import W.*
import androidx.compose.runtime.Composer
import theme.AppColors
import theme.AppPalette
import theme.ThemeLocals
import me.a
import theme.primaryText
import theme.secondaryText

/**
 * Button content lambdas that render a single text label.
 * Several lambdas share this class and are told apart by [index].
 */
class CtaButtonLambda(arity: Int, val index: Int) :
    kotlin.jvm.internal.Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is never read. p2 must be a Composer and p3 a Number, or the casts throw. Every branch
     * returns me.B_2.a, whether it drew the label or skipped.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x51) == 16 && (composer as W.p_2).A()) {
                    (composer as W.p_2).N()
                } else {
                    val label = G4.c_2.c(2131952187, composer, 0)
                    val composerImpl = composer as W.p_2
                    // T(-1647318738) and r(false) bracket the read of ThemeLocals.LocalAppColors.
                    // Keep them paired in this order around any code added between them.
                    composerImpl.T(-1647318738)
                    // The color comes from whichever AppColors value is current at composition, so
                    // this label follows the active theme.
                    val colors = composerImpl.k(ThemeLocals.LocalAppColors) as AppColors
                    composerImpl.r(false)
                    // Differs from branch 2 only in its color (primaryText rather than
                    // secondaryText) and in passing 16 to z0.c_2.V where branch 2 passes 18.
                    O3_2.b(label, null, colors.primaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        Q0.I_2(0L, z0.c_2.V(16), V0.A_2.d, 0L, null, 0, 0, 0L, null, 16777209), composer, 0,
                        1572864, 65530)
                }
                return me.B_2.a
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as W.p_2).A()) {
                    (composer as W.p_2).N()
                } else {
                    // Uses the constant AppPalette.accent, so this branch needs no theme lookup
                    // and no T/r pair around it.
                    O3_2.b(G4.c_2.c(2131951763, composer, 0), null, AppPalette.accent, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null,
                        Q0.I_2(0L, z0.c_2.V(18), V0.A_2.d, 0L, null, 0, 0, 0L, null, 16777209), composer, 0,
                        1572864, 65530)
                }
                return me.B_2.a
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as W.p_2).A()) {
                    (composer as W.p_2).N()
                } else {
                    val label = G4.c_2.c(2131951760, composer, 0)
                    val composerImpl = composer as W.p_2
                    composerImpl.T(-1647318738)
                    val colors = composerImpl.k(ThemeLocals.LocalAppColors) as AppColors
                    composerImpl.r(false)
                    O3_2.b(label, null, colors.secondaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        Q0.I_2(0L, z0.c_2.V(18), V0.A_2.d, 0L, null, 0, 0, 0L, null, 16777209), composer, 0,
                        1572864, 65530)
                }
                return me.B_2.a
            }
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as W.p_2).A()) {
                    (composer as W.p_2).N()
                } else {
                    // Branches 3 to 6 differ only in the integer given to G4.c_2.c. Where branches
                    // 0 to 2 pass a color and a style, they pass 0L and null, and they end with
                    // 131070 instead of 65530.
                    O3_2.b(G4.c_2.c(2131951991, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return me.B_2.a
            }
            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as W.p_2).A()) {
                    (composer as W.p_2).N()
                } else {
                    O3_2.b(G4.c_2.c(2131951993, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return me.B_2.a
            }
            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as W.p_2).A()) {
                    (composer as W.p_2).N()
                } else {
                    O3_2.b(G4.c_2.c(2131951932, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return me.B_2.a
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as W.p_2).A()) {
                    (composer as W.p_2).N()
                } else {
                    // Reads the same integer as branch 2, 2131951760, but draws it without branch
                    // 2's color and style.
                    O3_2.b(G4.c_2.c(2131951760, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return me.B_2.a
            }
        }
    }

    /**
     * Each instance fixes one index. detailCtaPlainSecondaryLabel, with index 6, reaches the else
     * branch, as any index above 5 would.
     */
    companion object {
        @JvmField
        val detailCtaThemedLabel = CtaButtonLambda(3, 0)

        @JvmField
        val detailCtaAccentLabel = CtaButtonLambda(3, 1)

        @JvmField
        val detailCtaSecondaryLabel = CtaButtonLambda(3, 2)

        @JvmField
        val textButtonLabel = CtaButtonLambda(3, 3)

        @JvmField
        val alternateTextButtonLabel = CtaButtonLambda(3, 4)

        @JvmField
        val detailCtaPlainLabel = CtaButtonLambda(3, 5)

        @JvmField
        val detailCtaPlainSecondaryLabel = CtaButtonLambda(3, 6)
    }
}

package i0

import androidx.compose.ui.Alignment

/** Alignment's constants under their shrunk names: a = TopStart. */
object b_2 {
    @JvmField
    val a: Alignment = Alignment.TopStart

    /** Alignment.CenterVertically. */
    @JvmField
    val k: Alignment.Vertical = Alignment.CenterVertically

    /** BottomEnd (the companion's constants in order: a = TopStart ... i = BottomEnd). */
    @JvmField
    val i: Alignment = Alignment.BottomEnd

    /** Start, as app.consent.ui maps it. */
    @JvmField
    val m: Alignment.Horizontal = Alignment.Start
}

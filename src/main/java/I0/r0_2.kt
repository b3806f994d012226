package I0

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/** Compose UI's composition locals under their shrunk names: f = LocalDensity. */
object r0_2 {
    @JvmField
    val f: ProvidableCompositionLocal<Density> = LocalDensity

    /** LocalLayoutDirection. */
    @JvmField
    val l: ProvidableCompositionLocal<androidx.compose.ui.unit.LayoutDirection> = androidx.compose.ui.platform.LocalLayoutDirection
}

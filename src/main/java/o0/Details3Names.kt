package o0

import androidx.compose.ui.geometry.Rect

/** Rect (a_4: left, b: top; app/ui/button/MultiStepNames.kt). */
typealias d_2 = Rect

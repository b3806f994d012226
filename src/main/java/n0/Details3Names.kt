package n0

import androidx.compose.ui.focus.FocusState

/** FocusState (b: isFocused; app/ui/button/MultiStepNames.kt). */
typealias s_2 = FocusState

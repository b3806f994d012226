package I0

import androidx.compose.ui.platform.SoftwareKeyboardController

/** SoftwareKeyboardController, and the controller as the focus lambda casts it to hide it (a: hide; app/ui/button/MultiStepNames.kt). */
typealias Y0_2 = SoftwareKeyboardController
typealias s0_2 = SoftwareKeyboardController

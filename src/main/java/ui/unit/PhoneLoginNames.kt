package ui.unit

/** The screen's density, for dp conversions (app1001/ui/channel/PhoneLoginForm.kt). */
typealias ScreenDensity = androidx.compose.ui.unit.Density

/** The modifier that the phone sign-in form hands to its country list. */
typealias ScopeCallback2 = androidx.compose.ui.Modifier

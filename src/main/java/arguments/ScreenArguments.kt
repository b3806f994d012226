package arguments

/** A screen's navigation arguments and saved state (app/settings/SettingsViewModel.kt). */
typealias ScreenArguments = androidx.lifecycle.SavedStateHandle

package app.player4

/** The controls' visibility event under the name that DelayedHideCoroutine sends it by (false hides them). */
typealias HideUE = ControlsVisibilityChanged

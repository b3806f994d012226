package app.main.state

/** The main screen's state under the package that Kotlin callers import (MainNavGraph); Java callers name app.main.PlayerState. */
typealias PlayerState = app.main.PlayerState

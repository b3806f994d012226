package app.login

/** The sign-in view model under the package that AdTagCollector (kind 10) imports. */
typealias LoginViewModel = login.LoginViewModel

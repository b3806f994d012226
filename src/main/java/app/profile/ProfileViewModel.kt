package app.profile

/** The profile view model under the name app/di/ServiceFactory.kt gives it. */
typealias ProfileViewModel = profile.ProfileViewModel

package session

/** SettingsViewModel's name for the sign-in repository: the user's subscription type and sign-out. */
typealias ConfigProvider = app.auth.AuthRepository

package app.storage

/** A key-value store of the app (the movie detail view model's preference and session stores). */
typealias LocalStore = android.content.SharedPreferences

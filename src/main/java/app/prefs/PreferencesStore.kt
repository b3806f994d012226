package app.prefs

/** The preferences DataStore (binding 11), as the marketplace data source is handed it. */
class PreferencesStore(val dataStore: Any?)

package scheduling

/** Bindings 8 to 11, the app's DataStores, under the name AppComponent reads them by. */
typealias Scheduler = androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>

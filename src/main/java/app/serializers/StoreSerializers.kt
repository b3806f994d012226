package app.serializers

import androidx.datastore.preferences.core.PreferencesSerializer

/** The app's three stores are preference stores, read and written by DataStore's own serializer. */
typealias FirstStoreSerializer = PreferencesSerializer
typealias SecondStoreSerializer = PreferencesSerializer
typealias ThirdStoreSerializer = PreferencesSerializer

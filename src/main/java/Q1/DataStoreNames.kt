/*
 * Builds a preferences DataStore through one static call that Java code can reach, handing the
 * handler, scope and file on to PreferenceDataStoreFactory.
 */
package Q1

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** DataStoreFactory under its shrunk name; the app's stores hold preferences. */
object i_2 {
    /**
     * Creates the store with no migrations; the corruption handler supplies replacement
     * preferences when the file cannot be read, and the scope runs the store's work.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(
        serializer: PreferencesSerializer,
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>,
        scope: CoroutineScope,
        produceFile: () -> File,
    ): DataStore<Preferences> = PreferenceDataStoreFactory.create(corruptionHandler, emptyList(), scope, produceFile)
}

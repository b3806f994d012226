package app.stores

import android.content.Context
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.File

/** What a store holds before anything is written, or after its file was found corrupt. */
object FirstStoreDefault {
    @JvmField
    val instance: Preferences = emptyPreferences()
}

object SecondStoreDefault {
    @JvmField
    val instance: Preferences = emptyPreferences()
}

object StoreDefaults {
    @JvmField
    val thirdStore: Preferences = emptyPreferences()

    @JvmField
    val preferencesStore: Preferences = emptyPreferences()
}

/** The file of the app's store number [store], in the app's DataStore folder. */
class StoreFileProducer(private val context: Context, private val store: Int) : () -> File {
    override fun invoke(): File = context.dataStoreFile("store_$store.preferences_pb")
}

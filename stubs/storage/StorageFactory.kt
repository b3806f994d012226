/* Stand-in for the player SDK's offline storage factory: a storage is the file and configuration it is made with. */
package storage

import java.io.File

class Storage(val configuration: Any?, val file: File)

object StorageFactory {
    fun create(configuration: Any?, file: File): Storage = Storage(configuration, file)
}

/** A source's state store under the name the source session imports. */
typealias SourceStore = state.SourceStore

/*
 * Stand-in for the Accedo One SDK's entry fetches: one entry, or several in the order asked.
 */
package fetch

import data.DataSource
import kotlinx.serialization.json.JsonElement
import load.LoadScope

object FactoryProvider {
    suspend fun fetchOne(source: DataSource, id: String, scope: LoadScope): JsonElement = source.getEntry(id)

    suspend fun fetchAll(source: DataSource, ids: List<String>, scope: LoadScope): JsonElement = source.getEntries(ids)
}

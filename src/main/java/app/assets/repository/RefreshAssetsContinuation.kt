/*
 * Rebuilds the stored user list from two middleware fetches, marking first-list movies found in
 * the second as watched and appending second-list items missing from the first.
 */
package app.assets.repository

import app1001.common.domain.model.Movie

/**
 * Merges the two asset lists of the middleware into the local store.
 * A failed fetch counts as an empty list; any error is swallowed.
 */
suspend fun AssetRepository.refreshAssets() {
    runCatching {
        // Fetch the first list
        val result1 = middlewareDataSource.fetchFirst().getOrDefault(emptyList())

        // Fetch the second list
        val result2 = middlewareDataSource.fetchSecond().getOrDefault(emptyList())

        // Flag movies of the first list that also appear in the second, then append the rest of the second
        val watchedIds = result2.map { it.id }
        val currentIds = result1.map { it.id }

        // Example: first [A, B], second [B, C] gives [A, B, C] with B marked watched if it is a
        // Movie.
        val updateFiltered = if (result1.isNotEmpty()) {
            val updated = result1.map { item ->
                if (watchedIds.contains(item.id) && item is Movie) {
                    item.copy(watched = true)
                } else {
                    item
                }
            }
            val missing = result2.filter { it.id !in currentIds }
            updated + missing
        } else {
            result2
        }

        // An empty merge leaves the existing local data untouched instead of deleting it without a
        // replacement.
        if (updateFiltered.isEmpty()) return

        localDataSource.deleteUserData()
        localDataSource.updateList(updateFiltered, true)
    }
}

package app.search

/** Where a search query's results come from (AdTagCollector kind 0). */
interface QueryDataSource {
    suspend fun search(query: String): Any?
}

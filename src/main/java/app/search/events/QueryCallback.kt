package app.search.events

/** Told a search query's results (AdTagCollector kind 0). */
fun interface QueryCallback {
    fun onResult(query: String, results: Any?)
}

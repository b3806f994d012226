package cart

/** Bindings 12 and 15, under the names AppComponent reads them by. */
typealias CartCache = app.cache.CacheInteractor
typealias CartRepository = app.cache.CacheManager

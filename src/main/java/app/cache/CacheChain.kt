package app.cache

/* The graph's cache chain (bindings 12 to 15): each link holds the next. */
class CacheDataSource

class CacheRepository(val dataSource: CacheDataSource)

class CacheInteractor(val repository: CacheRepository)

class CacheManager(val interactor: CacheInteractor)

package app.cache

import android.util.LruCache

/**
 * The process-wide in-memory cache; the application sizes it at start.
 */
object CacheHolder {
    val cache = LruCache<String, Any>(100)
}

/*
 * The shrunk name of Android's LruCache (app/replay/ViewMaskResolver).
 */
package t

typealias n_2<K, V> = android.util.LruCache<K, V>

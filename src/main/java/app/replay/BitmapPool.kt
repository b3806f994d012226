/*
 * Reuses ARGB_8888 bitmaps by exact size. obtain takes one from the width-height set or allocates
 * a new one. recycle puts it back in both the set and the byte-bounded LRU, whose evictions prune
 * the set.
 */
package app.replay

import android.graphics.Bitmap

class BitmapPool(size: Int) {
    val lruCache: BitmapLruCache = BitmapLruCache(this, size)
    val bitmapsBySize = mutableMapOf<String, MutableSet<Bitmap>>()

    /**
     * Synchronized so obtain and recycle never race on the shared sets.
     */
    @Synchronized
    fun obtain(width: Int, height: Int): Bitmap {
        val key = "$width-$height"
        val bitmapSet = bitmapsBySize.getOrPut(key) { mutableSetOf() }
        val bitmap = bitmapSet.firstOrNull()

        bitmap?.let {
            bitmapSet.remove(it)
        }

        return bitmap ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    @Synchronized
    fun recycle(bitmap: Bitmap) {
        val key = "${bitmap.width}-${bitmap.height}"
        lruCache.put(bitmap, bitmap)
        bitmapsBySize.getOrPut(key) { mutableSetOf() }.add(bitmap)
    }
}

/*
 * Bounds pooled bitmaps by total bytes, and on a plain eviction drops the bitmap from the pool's
 * per-size set so obtain cannot return it.
 */
package app.replay

import android.graphics.Bitmap
import android.util.LruCache

class BitmapLruCache(val pool: BitmapPool, size: Int) : LruCache<Bitmap, Bitmap>(size) {
    override fun entryRemoved(evicted: Boolean, key: Bitmap, oldValue: Bitmap, newValue: Bitmap?) {
        // 被移出且未被替换时，从按尺寸分组的集合中一并移除
        if (newValue == null) {
            // The key must match BitmapPool's width-height format.
            pool.bitmapsBySize["${key.width}-${key.height}"]?.remove(key)
        }
    }

    override fun sizeOf(key: Bitmap, value: Bitmap): Int = value.byteCount
}

// compose-ui's resource caches (read through LocalResourceIdCache and LocalImageVectorCache) under
// the names that compiled code (app1001/ui/compose/ComposeUtils.kt painterResource) uses. Their
// maps are private, so app1001/ui/compose/LibraryMembersComposeUtilsNames.kt reaches them through
// the views below.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package rescache

import android.util.TypedValue
import androidx.collection.MutableIntObjectMap
import java.lang.ref.WeakReference

internal typealias ResourceIdCache = androidx.compose.ui.res.ResourceIdCache

internal typealias ImageVectorCache = androidx.compose.ui.res.ImageVectorCache

internal typealias ImageVectorCacheKey = androidx.compose.ui.res.ImageVectorCache.Key

internal typealias ImageVectorEntry = androidx.compose.ui.res.ImageVectorCache.ImageVectorEntry

/**
 * The id cache's map from resource id to resolved TypedValue, as compiled code reads and fills it:
 * get(id), then an insert slot for the id whose key and value are written. A slot here is the id
 * itself, and writing its value stores the TypedValue under that id.
 */
class TypedValueMap(private val map: MutableIntObjectMap<TypedValue>) {
    operator fun get(id: Int): TypedValue? = map[id]

    fun findInsertIndex(id: Int): Int = id

    /** The slots' keys: a slot already names its id, so there is nothing more to write. */
    val keys = KeySlots

    /** The slots' values: each write stores the value under the slot's id. */
    val values = ValueSlots(map)

    object KeySlots {
        operator fun set(slot: Int, id: Int) = Unit
    }

    class ValueSlots(private val map: MutableIntObjectMap<TypedValue>) {
        operator fun set(slot: Int, value: TypedValue) {
            map[slot] = value
        }
    }
}

/** The vector cache's map from (theme, id) to weakly held parsed vectors, with the cache's own get and set. */
internal class ImageVectorEntries(private val cache: ImageVectorCache) {
    operator fun get(key: ImageVectorCacheKey): WeakReference<ImageVectorEntry>? = cache.get(key)?.let { WeakReference(it) }

    operator fun set(key: ImageVectorCacheKey, reference: WeakReference<ImageVectorEntry>) {
        reference.get()?.let { cache.set(key, it) }
    }
}

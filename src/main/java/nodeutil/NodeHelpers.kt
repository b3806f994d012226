package nodeutil

import androidx.compose.runtime.Composer

/** Writes a layout node's composite key hash once the caller found it new or changed. */
object NodeHelpers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun updateCompositeKeyHash(hash: Int, composer: Composer, @Suppress("UNUSED_PARAMETER") key: Int, setter: Any) {
        composer.updateRememberedValue(hash)
        composer.apply(hash, setter as Any?.(Int) -> Unit)
    }
}

/*
 * Adapts itemList and indexMapper to O_2, and e wraps one item's content in K_2.b under its key
 * and index; nothing is cached, so each call reads the current values.
 */
package app.ui

import B0.A_2
import Ch.Y_2
import D.F_2
import D.c_2
import D.i_2
import D.k_2
import F.K_2
import F.O_2
import W.p_2
import androidx.compose.runtime.Composer

/**
 * Item provider for a lazy layout. Keys are looked up in [indexMapper] first and fall back
 * to [itemList]. Equality depends on [itemList] only.
 */
class ListItemProvider(
    val scope: F_2,
    val itemList: i_2,
    val keyList: c_2,
    val indexMapper: A_2
) : O_2 {

    override fun a(): Int = itemList.d().b

    override fun b(key: Any): Int = indexMapper.b(key)

    override fun c(index: Int): Any? = itemList.c(index)

    override fun d(index: Int): Any = indexMapper.l(index) ?: itemList.e(index)

    override fun e(index: Int, key: Any, composer: Composer, changed: Int) {
        val composerImpl = composer as p_2
        composerImpl.V(-462424778)
        // Each argument owns two bits of changed, and bits the caller left at zero are filled from
        // the composer: 4 or 2 for index, 32 or 16 for key, and 256 or 128 for this.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.d(index)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.h(key)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.f(this)) 256 else 128
        }
        if ((dirty and 0x93) == 146 && composerImpl.A()) {
            composerImpl.N()
        } else {
            // The masks swap the first two slots because K_2.b takes key before index: dirty 164
            // (4|32|128) gives (164 shr 3) and 14 = 4, and (164 shl 3) and 0x70 = 32, so the
            // result is 4|0xc00|32 = 3108.
            K_2.b(
                key, index, scope.r, e0.b_2.c(-824725566, composerImpl, Y_2(this, index, 2)), composerImpl,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70)
            )
        }
        val recomposeScope = composerImpl.t()
        if (recomposeScope != null) {
            recomposeScope.d = k_2(this, index, key, changed, 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListItemProvider) return false
        return itemList == other.itemList
    }

    override fun hashCode(): Int = itemList.hashCode()
}

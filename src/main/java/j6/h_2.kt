package j6

import androidx.compose.runtime.Composer

/** The compiled node update that stores a node's composite key hash. */
object h_2 {
    @JvmStatic
    fun t(hash: Int, composer: Composer, value: Int, block: Function2<Any?, Int, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}

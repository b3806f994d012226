// The compound-key-hash write that compiled Layout calls inline (app1001/ui/compose/ComposeUtils.kt).
package nodeupdates

import androidx.compose.runtime.Composer

object KeyHashUpdater {
    /** Remembers [remembered] and applies [value] to the current node through [block]. */
    @JvmStatic
    fun <N> update(remembered: Int, composer: Composer, value: Int, block: Function2<N, Int, Unit>) {
        composer.updateRememberedValue(remembered)
        composer.apply(value, block)
    }
}

/*
 * Compose animation names that the merged collector of app/playback/ads/AdTagCollector.kt uses:
 * m the spec of an offset animation (kind 3), l0_2 a transition's current and target values
 * (the else kind compares them).
 */
package w

import androidx.compose.runtime.State

typealias m = androidx.compose.animation.core.AnimationSpec<Float>

class l0_2(private val current: () -> Any?, val d: State<Any?>) {
    fun c(): Any? = current()
}

/*
 * Stand-in for Compose animation's InfiniteTransition.TransitionAnimationState internals (private
 * fields) that the last kind of app/consent/ui/DetailActionLambda.kt (an R8 merge) updates: the
 * initial and target values (a, b), the converter (c), the animation (e), whether it finished (f)
 * or starts on the next frame (g), and the transition's running flag (i.b). Nothing in the app
 * builds that kind; this only lets the merged class compile.
 */
package w

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class I_2(@JvmField var a: Any?, @JvmField var b: Any?, @JvmField val c: Any?) {
    @JvmField var e: Any? = null
    @JvmField var f: Boolean = false
    @JvmField var g: Boolean = false
    @JvmField val i: Running = Running()

    class Running {
        @JvmField val b: MutableState<Boolean> = mutableStateOf(false)
    }
}

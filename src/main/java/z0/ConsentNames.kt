package z0

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The text-unit helpers under their shrunk name: V is Int.sp; D the player SDK's named child scope of a scope. */
object c_2 {
    @JvmStatic
    fun D(scope: kotlinx.coroutines.CoroutineScope, name: String): kotlinx.coroutines.CoroutineScope =
        kotlinx.coroutines.CoroutineScope(
            scope.coroutineContext + kotlinx.coroutines.SupervisorJob(scope.coroutineContext[kotlinx.coroutines.Job]) +
                kotlinx.coroutines.CoroutineName(name),
        )

    @JvmStatic
    fun V(value: Int): TextUnit = value.sp
}

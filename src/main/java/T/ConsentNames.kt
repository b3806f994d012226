package T

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Material3's SheetState under its shrunk name. */
@OptIn(ExperimentalMaterial3Api::class)
typealias r0_2 = SheetState

/** hide, called by compiled code with its continuation: COROUTINE_SUSPENDED or Unit. */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
fun SheetState.b(completion: Continuation<Any?>): Any? =
    (suspend { hide() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

/** show, the sheet's sync and reset step. */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetState.e() = show()

package cast

import kotlinx.coroutines.CoroutineScope

/** The coroutine that app/replay/ActionInvoker.kt's last kind launches for a cast delegate; no file tells its body. */
@Suppress("UNUSED_PARAMETER")
fun CastDelegateBlock(delegate: CastDelegate, continuation: Any?): suspend CoroutineScope.() -> Unit = {}

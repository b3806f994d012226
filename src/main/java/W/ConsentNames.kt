package W

import androidx.compose.runtime.Composer

/** skipping, for compiled code that reads it as A(). */
fun Composer.A(): Boolean = skipping

/** skipToGroupEnd */
fun Composer.N() = skipToGroupEnd()

/**
 * updateChangedFlags: the changed flags that a restart lambda hands back to its composable. The
 * consent composables read none of them, so they pass unchanged.
 */
fun d_2.a0(flags: Int): Int = flags

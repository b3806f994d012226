// Accompanist's rememberPagerState as compiled code (app1001/ui/compose/ComposeUtils.kt) calls it,
// with the composer passed in.
package com.google.accompanist.pager

import androidx.compose.runtime.Composer
import lambdas.callComposable

/** rememberPagerState(initialPage); a set bit 0 in [defaults] starts at page 0. */
@Suppress("UNUSED_PARAMETER", "DEPRECATION")
fun rememberPagerState(initialPage: Int, composer: Composer, changed: Int, defaults: Int): PagerState =
    callComposable(composer) { rememberPagerState(if (defaults and 1 == 0) initialPage else 0) }

package app1001.ui.compose

import java.util.concurrent.TimeUnit

/** ComposeUtils.toAnalyticsProperties converts an asset's duration, an Int of milliseconds. */
internal fun TimeUnit.toSeconds(duration: Int): Long = toSeconds(duration.toLong())

/*
 * Fills in the analytics event passed as the argument, naming it app_error and attaching the
 * captured exception.
 */
package app.di

import app.analytics.AnalyticsEvent
import kotlin.jvm.internal.Lambda

internal class AppErrorTracker(
    private val e: Exception,
    private val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as AnalyticsEvent).apply {
            name = "app_error"
            throwable = e
        }
    }
}

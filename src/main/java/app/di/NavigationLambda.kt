/*
 * Packs analytics and navigation callbacks into one function class whose behaviour is chosen by
 * kind, with shared instances exposed in the companion object. Kinds 0 and 1 send an app_error
 * event for the given exception, and kind 2 names an event. The remaining kinds configure
 * navigation options or their pop-up-to step.
 */
package app.di

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSink
import app.tracking.AnalyticsHub
import kotlin.jvm.internal.Lambda

internal class NavigationLambda(
    arity: Int,
    private val kind: Int,
) : Lambda<Unit>(arity), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The sink calls the AppErrorTracker back with an event, and the tracker fills that
            // event with the exception.
            0 -> (AnalyticsHub.tracker as AnalyticsSink).send(
                AppErrorTracker(
                    p1 as Exception,
                    0
                )
            )
            1 -> (AnalyticsHub.tracker as AnalyticsSink).send(
                AppErrorTracker(
                    p1 as Exception,
                    1
                )
            )
            2 -> (p1 as AnalyticsEvent).name = "tod_sport_access_cancel"
            3 -> (p1 as PopUpToBuilder).inclusive = true
            // Pops the back stack up to main, including main itself through popUpToTop, and
            // launches single top so no second copy of the destination is stacked. The splash
            // branch below follows the same pattern.
            4 -> (p1 as NavOptionsBuilder).apply {
                popUpTo("main", popUpToTop)
                launchSingleTop = true
            }
            5 -> (p1 as PopUpToBuilder).inclusive = true
            else -> (p1 as NavOptionsBuilder).apply {
                popUpTo("splash", popUpToInclusive)
                launchSingleTop = true
            }
        }
    }

    companion object {
        /**
         * Kinds 3 and 5 both make the pop-up-to step inclusive, so popUpToInclusive and popUpToTop
         * behave alike.
         */
        val popUpToInclusive: (PopUpToBuilder) -> Unit = NavigationLambda(1, 5)
        val popUpToTop: (PopUpToBuilder) -> Unit = NavigationLambda(1, 3)
        val reportErrorMain = NavigationLambda(1, 0)
        val reportErrorSecondary = NavigationLambda(1, 1)
        val sportAccessCancelTracker = NavigationLambda(1, 2)
        val navigateToSplash: (NavOptionsBuilder) -> Unit = NavigationLambda(1, 6)
        val navigateToMain: (NavOptionsBuilder) -> Unit = NavigationLambda(1, 4)
    }
}

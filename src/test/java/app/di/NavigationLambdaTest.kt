/*
 * Calls two navigation lambdas directly and checks the analytics events involved: the error
 * reporter adds an event to the shared list, and the tracker names the event it is given.
 */
package app.di

import analytics.service.AnalyticsService
import app.analytics.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class NavigationLambdaTest {
    @Test
    fun reportErrorSendsAppErrorWithTheException() {
        val exception = IllegalStateException("boom")
        NavigationLambda.reportErrorMain.invoke(exception)
        val event = AnalyticsService.events.last()
        assertEquals("app_error", event.name)
        // assertSame requires the very same exception instance, not an equal one.
        assertSame(exception, event.throwable)
    }

    @Test
    fun kindTwoNamesTheSportAccessCancelEvent() {
        val event = AnalyticsEvent()
        NavigationLambda.sportAccessCancelTracker.invoke(event)
        assertEquals("tod_sport_access_cancel", event.name)
    }
}

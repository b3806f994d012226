package locator

import app.analytics.AnalyticsTracker

/** The app's analytics tracker, as the player reaches it. */
fun analyticsTracker(): AnalyticsTracker = app.analytics.analyticsTracker()

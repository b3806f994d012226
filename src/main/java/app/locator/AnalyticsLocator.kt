package app.locator

import app.tracking.AnalyticsManagerImpl

/** The app's analytics manager. */
fun analyticsManager(): Any = AnalyticsManagerImpl

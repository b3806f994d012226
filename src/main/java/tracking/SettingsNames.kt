package tracking

/** The analytics hub under the name the settings actions reach it by (app/settings/DeleteAccountAction.kt). */
typealias AdsProvider = app.analytics.AnalyticsHub

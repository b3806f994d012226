/*
 * Sends a content's first-start-watch analytics event once per content id. The ids already sent
 * are remembered in a private "local_analytics" preferences file. The check and the write run
 * together on the IO dispatcher under a lock, and the event goes to AnalyticsHub.tracker only when
 * the id was newly recorded.
 */
package app1001.common.data.local.datasource

import android.content.Context
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHub
import app.analytics.LocalAnalyticsDataSourceHelper
import app1001.common.domain.model.subscription.PremiumContentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the ids of the contents whose start-watch event was sent in the app's preferences, and
 * sends the event only for an id not kept yet.
 */
class LocalAnalyticsDataSourceHelperImpl(context: Context) : LocalAnalyticsDataSourceHelper {
    private val preferences = context.getSharedPreferences("local_analytics", Context.MODE_PRIVATE)

    override suspend fun logFirstStartWatchEvent(
        contentId: Int,
        contentType: PremiumContentType,
        event: (AnalyticsEvent) -> Unit,
    ) {
        val first = withContext(Dispatchers.IO) {
            // Holding the lock across the read and the write means two concurrent calls for the
            // same id cannot both find it missing and both send.
            synchronized(preferences) {
                val started = preferences.getStringSet(STARTED_WATCH_IDS, emptySet())!!
                val id = contentId.toString()
                if (id in started) {
                    false
                } else {
                    // A new set is built with + rather than changing the returned one. commit()
                    // returns whether the write succeeded, and a failed write sends no event.
                    preferences.edit().putStringSet(STARTED_WATCH_IDS, started + id).commit()
                }
            }
        }
        if (first) AnalyticsHub.tracker.track(event)
    }

    private companion object {
        const val STARTED_WATCH_IDS = "started_watch_ids"
    }
}

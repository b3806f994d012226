package preferences

import app.player3.UserAppPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Whether the viewer's paid plan comes through an ISP. Only a paid plan can, and the viewer's plan
 * is free here (the billing stand-in answers unpaid), so the answer is no.
 */
class IspSubscriptionQuery(private val preferences: UserAppPreferences, private val unused: Any?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = preferences.subscriptionType() != 0 && preferences.isIspPlan
}

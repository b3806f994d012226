/*
 * Immutable settings screen state that SettingsViewModel copies and republishes. Phone number and
 * email have no defaults, so every construction must supply them.
 */
package app.settings

import app1001.common.domain.model.subscription.Subscription

data class SettingsViewState(
    val subscriptionEnDate: String = "",
    val userSubscriptionType: Int = 0,
    val userPhoneNumber: String,
    val userEmail: String,
    val baseImageUrl: String = "",
    val appVersion: String = "",
    val subscription: Subscription? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
)

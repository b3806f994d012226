package mobile.app

import androidx.lifecycle.ViewModel
import app.billing.BillingHelper
import app.data.ContentTokenProvider
import javax.inject.Provider
import subscription.SubscriptionViewModel

/** The activity component's subscription view models (the subscription and voucher screens). */
internal object SubscriptionProviders {
    fun of(app: Hilt_Mobile1001Application): Map<Class<*>, Provider<ViewModel>> = mapOf(
        SubscriptionViewModel::class.java to Provider {
            SubscriptionViewModel(ContentTokenProvider(), synchronized(BillingHelper.lock) { BillingHelper(app) })
        },
    )
}

/*
 * Supplies the providers for the subscription screens' view models, which the activity component
 * adds to its own map. Each provider call builds a new view model from new helper objects, the
 * application and the session holder.
 */
package mobile.app

import androidx.lifecycle.ViewModel
import app.billing.BillingHelper
import app.config.ConfigProvider
import app.data.ContentTokenProvider
import app.data.DispatcherProvider
import app.di.SessionHolder
import app.domain.RestoreUseCase
import app.managesubscription.ManageSubscriptionViewModel
import javax.inject.Provider
import subscription.SubscriptionViewModel

/** The activity component's subscription view models (the subscription, voucher and manage-subscription screens). */
internal object SubscriptionProviders {
    fun of(app: Hilt_Mobile1001Application): Map<Class<*>, Provider<ViewModel>> = mapOf(
        SubscriptionViewModel::class.java to Provider {
            // BillingHelper is constructed while holding BillingHelper.lock, so two providers
            // running at once never construct it at the same time.
            SubscriptionViewModel(ContentTokenProvider(), synchronized(BillingHelper.lock) { BillingHelper(app) })
        },
        ManageSubscriptionViewModel::class.java to Provider {
            // One ConfigProvider feeds both the view model and its RestoreUseCase, so the two read
            // the same configuration object.
            val configProvider = ConfigProvider(app)
            ManageSubscriptionViewModel(
                ContentTokenProvider(),
                ContentTokenProvider(),
                DispatcherProvider(),
                configProvider,
                RestoreUseCase(configProvider),
                SessionHolder.getInstance { app },
            )
        },
    )
}

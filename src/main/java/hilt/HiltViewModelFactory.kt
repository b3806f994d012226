// hilt-navigation's view-model factory for navigation entries, as compiled code
// (app1001/ui/compose/ComposeUtils.kt defaultVMFactory) makes it.
package hilt

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Makes view models through Hilt's factory for the activity (its view-model component), which hands
 * the classes that it does not know to the entry's own default factory.
 */
class HiltViewModelFactory private constructor(private val factory: ViewModelProvider.Factory) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(modelClass)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = factory.create(modelClass, extras)

    companion object {
        @JvmStatic
        fun createInternal(activity: Activity, delegateFactory: ViewModelProvider.Factory): HiltViewModelFactory =
            HiltViewModelFactory(dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.createInternal(activity, delegateFactory))
    }
}

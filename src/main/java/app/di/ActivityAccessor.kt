/*
 * Acts as a zero-argument function whose result depends on index: a new CastDelegate, a
 * dialog-closing event sent to the activity's view model (returning Unit), or the activity's view
 * model factory or store. Any other index, including negatives, yields the creation extras.
 */
package app.di

import app.cast.CastDelegate
import app.event.ToggleCastingRestrictionDialog

import mobile.app.Mobile1001Activity

class ActivityAccessor(
    val activity: Mobile1001Activity,
    val index: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (index) {
            0 -> CastDelegate(activity)
            1 -> {
                activity.viewModel.onEvent(ToggleCastingRestrictionDialog(false))
                Unit
            }

            2 -> activity.defaultViewModelProviderFactory
            3 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}

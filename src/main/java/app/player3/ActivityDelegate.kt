/*
 * Presents a BitmovinPlayerActivity as an ActionCallback whose invoke, chosen by delegateType,
 * finishes the activity or returns its ViewModel factory, store or creation extras.
 */
package app.player3

import app.actions.ActionCallback
import mobile.feature.player.brightcove.BitmovinPlayerActivity

class ActivityDelegate(
    private val activity: BitmovinPlayerActivity,
    private val delegateType: Int
) : ActionCallback {

    override fun invoke(): Any = when (delegateType) {
        0 -> activity.finish()
        1 -> activity.defaultViewModelProviderFactory
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras

    }

}

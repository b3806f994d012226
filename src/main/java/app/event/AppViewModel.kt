package app.event

import androidx.lifecycle.ViewModel
import app1001.common.domain.model.Media

/**
 * The main activity's view model. pendingMedia is the media that the activity is about to cast.
 */
class AppViewModel : ViewModel() {
    var pendingMedia: Media? = null

    fun onEvent(event: UiEvent) {
    }
}

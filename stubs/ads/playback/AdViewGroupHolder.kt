/* Stand-in for the player SDK's holder of the ad view group: the callback told of each change of group, and the listeners it tells. */
package ads.playback

import android.view.ViewGroup

class AdViewGroupHolder {
    var viewGroupCallback: ((ViewGroup?, ViewGroup?) -> Any?)? = null
    val listeners = mutableListOf<AdsEventListener>()
}

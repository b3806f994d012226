// Stand-in for the Bitmovin player SDK's ad view holder and ad service, as its PlayerImpl uses them.
package ads

import android.view.ViewGroup

class AdViewHolder {
    var adViewGroup: ViewGroup? = null
}

open class AdService {
    open fun dispose() {}
}

/* Stand-in for the Bitmovin player SDK's cast queue observer: keeps the queue's items, refreshed on demand. */
package castqueue

import android.content.Context
import com.google.android.gms.cast.framework.media.MediaQueue

class CastQueueObserver(val context: Context) : MediaQueue.Callback {
    var items: List<Any> = emptyList()
        private set
    var refreshes = 0
        private set

    fun setItems(items: List<Any>) {
        this.items = items
    }

    fun refresh() {
        refreshes++
    }
}

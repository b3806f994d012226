// Stand-in for the Bitmovin player SDK's cast state listener of its cast playback adapter.
package castlistener

import app.collect.CastPlaybackAdapter
import com.google.android.gms.cast.framework.CastStateListener

class CastStateObserver(val adapter: CastPlaybackAdapter) : CastStateListener {
    override fun onCastStateChanged(state: Int) {}
}

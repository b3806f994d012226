package setup

import android.content.Context

/** The Brightcove account a player session works in (the player screen's SetupBrightcove event). */
class BrightcoveSession {
    var applicationContext: Context? = null
    var accountId: String = ""
    var policyKey: String = ""
    var packageName: String = ""
    var extras: Map<String, Any> = emptyMap()
}

package app.config

import android.content.Context

/** The Brightcove session of a playback: the account, its policy key, the app and the video's token. */
class PlaybackConfig2 {
    var applicationContext: Context? = null
    var accountId: String = ""
    var policyKey: String = ""
    var applicationId: String = ""
    var authToken: String = ""
}

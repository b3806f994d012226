package app.cast

import android.content.Context

/** What a cast receiver needs to load the video: the Brightcove account, its policy key, the app and the user's token. */
class CastCustomData : MetadataConverter() {
    var applicationContext: Context? = null
    var accountId: String = ""
    var policyKey: String = ""
    var packageName: String = ""
    var userToken: String = ""
}

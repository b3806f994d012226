/*
 * Stand-in for the NPAW (Youbora) video analytics plugin, under the renamed package the app uses:
 * it keeps its options and its player and ads adapters, and counts the views it reports (a view
 * starts when the adapter sees the player start), which it would send to NPAW's servers. Once
 * built, it asks the NPAW stand-in server for its FastData settings through the library's init
 * request (the first commit's copy, app/network2).
 */
package videoanalytics

import android.content.Context
import app.network2.HttpRequest
import fastdata.FastDataService
import fastdata.Plugin
import fastdata.PluginOptions
import fastdata.SuccessListener
import npaw.FastDataServer
import playeradapter.AdapterListener
import playeradapter.VideoAdsAdapter
import playeradapter.VideoPlayerAdapter

/** The analytics options of a view: the content, the viewer and the device. */
class VideoAnalyticsOptions {
    var accountCode: String? = null
    var contentTitle: String? = null
    var program: String? = null
    var genre: String? = null
    var userId: String? = null
    var userType: String? = null
    var deviceModel: String? = null
    var deviceOsVersion: String? = null
    var deviceOsVersionNumber: String? = null
    var deviceType: String? = null
    var deviceBrand: String? = null
    var deviceId: String? = null
    var contentSeason: String? = null
    var contentDuration: Double? = null
    var contentType: String? = null
    var isChannelContent: Boolean = false
    var contentLanguage: String? = null
    var channelName: String? = null
    var contentId: String? = null
    var contentDrm: String? = null
    var contentPackage: String? = null
    var contentTier: String? = null
}

class VideoAnalyticsPlugin(val options: VideoAnalyticsOptions, val context: Context) {
    var adapter: VideoPlayerAdapter? = null
    var adsAdapter: VideoAdsAdapter? = null
        private set
    var stopped = false
        private set
    /** The player events the plugin was told of, in order. */
    val reported = ArrayList<String>()

    val adapterListener = AdapterListener { type -> if (!stopped) reported.add(type) }

    /** The FastData service that the init request configures. */
    val fastData = FastDataService(Plugin(PluginOptions(useHttps = true)))

    init {
        HttpRequest(FastDataServer.baseUrl, "/data").apply {
            params = hashMapOf("system" to options.accountCode, "outputformat" to "jsonp")
            successListeners += SuccessListener(fastData)
        }.enqueue()
    }

    fun onAdapterAttached() {
        reported.add("attached")
    }

    fun setAdsAdapter(adapter: VideoAdsAdapter) {
        adsAdapter = adapter
    }

    fun removeAdapter(stopPings: Boolean) {
        if (stopPings) stopped = true
        adapter?.eventListeners?.remove(adapterListener)
        adapter = null
    }

    fun stop() {
        stopped = true
    }
}

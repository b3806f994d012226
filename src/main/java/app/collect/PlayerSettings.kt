/*
 * Holds the player configuration alongside descriptive values that are all computed once, when the
 * object is built: a device category with the OS release, the platform name, the hosting
 * framework, and fixed license-check settings. Only playlistOptions can be reassigned later.
 */
package app.collect

import android.app.UiModeManager
import android.content.Context
import android.os.Build

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistOptions

class PlayerSettings(val context: Context, val playerConfig: PlayerConfig) {

    var playlistOptions: PlaylistOptions = PlaylistOptions()

    val userAgent: String = buildString {
        val isTv = context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")
        // The system feature check takes precedence over the UI mode. If there is no
        // UiModeManager, the when sees null and falls to generic. For example, a television
        // running release 13 gives "tv:13", and a phone gives "generic:13".
        val category = if (isTv) {
            "firetv"
        } else {
            when ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?)?.currentModeType) {
                android.content.res.Configuration.UI_MODE_TYPE_TELEVISION -> "tv"
                android.content.res.Configuration.UI_MODE_TYPE_CAR -> "car"
                android.content.res.Configuration.UI_MODE_TYPE_WATCH -> "watch"
                else -> "generic"
            }
        }
        // Grabbing android version: Build.VERSION.RELEASE
        append(category).append(':').append(Build.VERSION.RELEASE ?: "unknown")
    }

    val platform: String = "android"

    // The cross-platform framework hosting the player, detected by which of its classes can be loaded.
    val integration: String? = when {
        // The checks run top to bottom, so when a plugin class and its general framework class
        // both load, the more specific first match wins. If none loads, the value is null.
        runCatching { Class.forName("com.bitmovin.player.reactnative.RNPlayerView") }.isSuccess -> "react-native-bitmovin"
        runCatching { Class.forName("com.facebook.react.ReactRootView") }.isSuccess -> "react-native-other"
        runCatching { Class.forName("com.bitmovin.player.flutter.PlayerPlugin") }.isSuccess -> "flutter-bitmovin"
        runCatching { Class.forName("io.flutter.embedding.android.FlutterView") }.isSuccess -> "flutter-other"
        else -> null
    }

    val licensingUrl: String = "https://licensing.bitmovin.com/licensing"

    val licenseCheckInterval: Double = 30.0

    val licenseCheckTimeoutMillis: Int = 40000

    val licenseCheckRetryDelay: Double = 10.0

}

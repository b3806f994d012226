/*
 * Stand-in for the Google Cast framework's context and sessions (a Cast device can't be had
 * here). As on a device, the options come from the OptionsProvider that the manifest names. No
 * Cast device is ever found on this network, so there is no current session until one is started.
 */
package com.google.android.gms.cast.framework

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.cast.framework.media.CastMediaOptions

class CastOptions private constructor(
    val receiverApplicationId: String,
    val castMediaOptions: CastMediaOptions?,
    val enableReconnectionService: Boolean,
) {
    class Builder {
        private var receiverApplicationId = ""
        private var castMediaOptions: CastMediaOptions? = null
        private var enableReconnectionService = true
        fun setReceiverApplicationId(id: String) = apply { receiverApplicationId = id }
        fun setCastMediaOptions(options: CastMediaOptions?) = apply { castMediaOptions = options }
        fun setEnableReconnectionService(enabled: Boolean) = apply { enableReconnectionService = enabled }
        fun build() = CastOptions(receiverApplicationId, castMediaOptions, enableReconnectionService)
    }
}

interface OptionsProvider {
    fun getCastOptions(context: Context): CastOptions
}

class MediaInfo(val contentId: String, val contentUrl: String, val imageUrl: String, val customData: Any?)

/** The media client under the framework package name (it lives in framework.media). */
typealias RemoteMediaClient = com.google.android.gms.cast.framework.media.RemoteMediaClient

class CastSession {
    val remoteMediaClient = RemoteMediaClient()
    private var level = 1.0
    private var muted = false
    val volume: Double get() = level
    val isMute: Boolean get() = muted

    fun setVolume(volume: Double) {
        level = volume
    }

    fun setMute(mute: Boolean) {
        muted = mute
    }

    fun isConnected(): Boolean = true
}

/** Told when the cast state changes. */
fun interface CastStateListener {
    fun onCastStateChanged(state: Int)
}

/** Told when a cast session starts and ends. */
interface SessionManagerListener {
    fun onSessionStarted(session: CastSession)
    fun onSessionEnded(session: CastSession)
}

class SessionManager {
    var currentCastSession: CastSession? = null
        private set

    private val listeners = mutableListOf<SessionManagerListener>()

    fun addSessionManagerListener(listener: SessionManagerListener) {
        listeners += listener
    }

    fun removeSessionManagerListener(listener: SessionManagerListener) {
        listeners -= listener
    }

    /** A Cast device was picked and connected: a new session, told to the listeners. */
    fun startSession() {
        val session = CastSession().also { currentCastSession = it }
        listeners.toList().forEach { it.onSessionStarted(session) }
    }

    /** The device disconnected: the session ends. */
    fun endCurrentSession() {
        val session = currentCastSession ?: return
        currentCastSession = null
        listeners.toList().forEach { it.onSessionEnded(session) }
    }
}

class CastContext private constructor(val castOptions: CastOptions) {
    val sessionManager = SessionManager()
    val castStateListeners = mutableListOf<CastStateListener>()

    fun addCastStateListener(listener: CastStateListener) {
        castStateListeners += listener
    }

    fun removeCastStateListener(listener: CastStateListener) {
        castStateListeners -= listener
    }

    /** Connected while a session is current; otherwise no device is found. */
    fun getCastState(): Int = if (sessionManager.currentCastSession != null) CastState.CONNECTED else CastState.NO_DEVICES_AVAILABLE

    companion object {
        const val OPTIONS_PROVIDER_CLASS_NAME_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"
        private var instance: CastContext? = null

        /** The shared context if one was made. */
        @JvmStatic
        fun getSharedInstance(): CastContext? = instance

        @JvmStatic
        fun getSharedInstance(context: Context): CastContext = instance ?: synchronized(this) {
            instance ?: run {
                val app = context.applicationContext
                val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
                val providerName = checkNotNull(meta?.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY)) {
                    "The manifest names no $OPTIONS_PROVIDER_CLASS_NAME_KEY"
                }
                val provider = Class.forName(providerName).getDeclaredConstructor().newInstance() as OptionsProvider
                CastContext(provider.getCastOptions(app)).also { instance = it }
            }
        }
    }
}

/** The Cast framework's cast states. */
object CastState {
    const val NO_DEVICES_AVAILABLE = 1
    const val NOT_CONNECTED = 2
    const val CONNECTING = 3
    const val CONNECTED = 4
}

/*
 * Hosts the Compose UI and wires in-app updates, cast options, orientation and launch intents
 * around it. onCreate checks for a flexible Play update, starts the view model, configures cast
 * media options, moves the incoming intent into intentFlow and sets the content. onResume checks
 * for an update again and registers the install listener, which onPause removes. openVideo picks a
 * stream source and hands playback to a CastDelegate.
 */
package mobile.app

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Q
import androidx.lifecycle.lifecycleScope
import app.cast.CastDelegate
import app.event.AppViewModel
import app.event.EventAction
import app.player.isDebuggable
import app1001.common.domain.model.Media
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceType
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mobile.app.ui.cast.AlsharCastExpandedActivity
import mobile.app.ui.cast.CastOptionsProvider
import timber.log.Timber

@AndroidEntryPoint
class Mobile1001Activity : Hilt_Mobile1001Activity() {

    val viewModel by viewModels<AppViewModel>()
    // Holds the most recent launch or new intent.
    internal val intentFlow = MutableStateFlow<Intent?>(null)
    private val updateMessage = lazy {
        StringResourceProvider(this)
    }
    @Inject
    lateinit var deviceType: DeviceType
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * It is registered only between onResume and onPause, so install progress reaches it only
     * while the activity is in the foreground.
     */
    private val updateInstaller: ProcessListener = ProcessListener(this)
    // Set once the update flow has been shown, so it is offered only once per activity.
    private var updateFlowStarted = false
    @Inject
    lateinit var appInfo: AppInfo
    /**
     * Both launchers are property initializers, which registers them before the activity starts,
     * as the Activity Result API requires; the update result is only logged.
     */
    private val updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        Timber.d("Update flow result: ${it.resultCode}")
    }
    private val notificationLauncher = registerForActivityResult(Q(2)) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library expects this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        appUpdateManager = AppUpdateManagerFactory.create(this)

        // The check is asynchronous and has no failure listener, so a failed check starts nothing.
        appUpdateManager.appUpdateInfo.addOnSuccessListener {
            startUpdateFlow(this, it, AppUpdateType.FLEXIBLE)
        }

        viewModel.onEvent(EventAction.Init)

        StatusBarUtils.setLightStatusBar(window, true)

        // Hilt injects deviceType during super.onCreate, so it is read after injection; only
        // phones are locked to portrait.
        when (deviceType) {
            DeviceType.Mobile -> requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        CastOptionsProvider.castMediaOptions = CastMediaOptions.Builder().apply {
            this.setImagePicker(CastOptionsProvider.imagePicker)
            this.setNotificationOptions(NotificationOptions.Builder().apply {
                this.setTargetActivityClassName(AlsharCastExpandedActivity::class.java.name)
            }.build())
            this.setExpandedControllerActivityClassName(
                AlsharCastExpandedActivity::class.java.name
            )
        }.build()
        CastOptionsProvider.optionFlag = false

        // The launch intent is moved into intentFlow and then cleared from the activity, so later
        // readers get it only from the flow.
        intentFlow.update { intent }
        setIntent(null)

        setContent {
            Mobile1001App(this)
        }

        // In debuggable builds only, the FCM token is fetched and success or failure is logged
        // without the token's value.
        if (isDebuggable(this)) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.w(task.exception, "Fetching FCM registration token failed")
                    return@addOnCompleteListener
                }
                Timber.d("FCM registration token received")
            }
        }
    }
    override fun onPause() {
        super.onPause()

        appUpdateManager.unregisterListener(updateInstaller)
    }
    override fun onResume() {
        super.onResume()

        appUpdateManager.registerListener(updateInstaller)

        appUpdateManager.appUpdateInfo.addOnSuccessListener {
            startUpdateFlow(this, it, AppUpdateType.FLEXIBLE)
        }
    }
    /**
     * A StateFlow keeps only the newest value, so an intent not yet consumed is replaced by this
     * one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intentFlow.update { intent }
    }
    fun openVideo(castDelegate: CastDelegate, channel: Video, media: Media, callback: ResourceProviderCallback, sourceUrl: String, thumbnailUrl: String) {
        // Prefer a DASH source and fall back to HLS.
        val source = channel.sourceCollections?.run {
            this[DeliveryType.DASH]?.sources?.firstOrNull() ?:
            this[DeliveryType.HLS]?.sources?.firstOrNull()
        }
        // With both DASH and HLS sources, the first DASH source plays; with neither, or with no
        // collections at all, nothing is set or launched.
        if (source != null) {
            // pendingMedia is set before the coroutine starts, so it is in place when
            // openVideoFlow begins.
            viewModel.pendingMedia = media
            lifecycleScope.launch {
                castDelegate.openVideoFlow(channel, source, media, this@Mobile1001Activity, callback, sourceUrl, thumbnailUrl)
            }
        }
    }

    companion object {
        val RESULT_CODE_NONE = 0

        /**
         * requestCode is passed to AppUpdateOptions as the update type, and both callers pass
         * FLEXIBLE; asset packs may be deleted to make room for the update.
         */
        @JvmStatic
        fun startUpdateFlow(activity: Mobile1001Activity, appUpdateInfo: AppUpdateInfo, requestCode: Int) {
            val options = AppUpdateOptions.newBuilder(requestCode)
                .setAllowAssetPackDeletion(true)
                .build()
            if (activity.updateFlowStarted) return
            // A SendIntentException is logged and the activity carries on.
            try {
                activity.updateFlowStarted = activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity.updateLauncher, options)
            } catch (exception: IntentSender.SendIntentException) {
                Timber.e(exception, "Error starting update flow")
            }
        }
    }
}

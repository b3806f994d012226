/*
 * Sets up app-wide services at process start and also serves as the Coil image loader factory and
 * a main-thread coroutine scope. onCreate runs between the Sentry app-start metric calls, so all
 * of its setup counts toward start time. It plants debug logging, sizes a cache, registers a
 * process lifecycle observer, initializes the session holder and configures Braze push handling.
 */
package mobile.app

import android.app.Application
import analytics.sessionreplay.SessionReplayPlugin
import androidx.lifecycle.ProcessLifecycleOwner
import app.cache.CacheHolder
import app.data.PlatformDefaults
import app.di.SessionHolder
import app.lifecycle.ApplicationObserver
import app.player.isDebuggable
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceInfo
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.util.DebugLogger
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import dagger.hilt.android.HiltAndroidApp
import io.sentry.android.core.performance.AppStartMetrics
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import timber.log.Timber

@HiltAndroidApp
class Mobile1001Application : Hilt_Mobile1001Application(), ImageLoaderFactory, CoroutineScope by MainScope() {
	@Inject
	lateinit var applicationObserver: ApplicationObserver
	@Inject
	lateinit var deviceInfo: DeviceInfo
	@Inject
	lateinit var appInfo: AppInfo
	/** The Amplitude analytics client, with session replay added as its plugin. */
	lateinit var amplitude: s6.c_2

	override fun onCreate() {
		AppStartMetrics.onApplicationCreate(this)
		
		// Hilt injects the @Inject fields inside super.onCreate, so applicationObserver can be
		// used only after this call.
		super.onCreate()

		if (isDebuggable(this)) {
			Timber.plant(Timber.DebugTree())
		}

		CacheHolder.cache.resize(50)

		ProcessLifecycleOwner.get().lifecycle.addObserver(applicationObserver)

		SessionHolder.getInstance { this }

		val brazeConfig = BrazeConfig.Builder()
			.setApiKey("YOUR_BRAZE_API_KEY")
			.setCustomEndpoint("https://sdk.fra-02.braze.eu")
			.setHandlePushDeepLinksAutomatically(true)
			.setIsFirebaseCloudMessagingRegistrationEnabled(true)
			.setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
			.setPushDeepLinkBackStackActivityEnabled(true)
			.setPushDeepLinkBackStackActivityClass(Mobile1001Activity::class.java)
			.build()
		
		Braze.configure(this, brazeConfig)
		// Braze then sees every activity's lifecycle without calls in each activity.
		registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())

		amplitude = s6.c_2(s6.e_2("YOUR_AMPLITUDE_API_KEY", this))
		amplitude.a(SessionReplayPlugin())

		AppStartMetrics.onApplicationPostCreate(this)
	}
	/**
	 * Coil calls this when its singleton loader is first needed, so PlatformDefaults.debuggable is
	 * set before that component is added; images are cached in memory and under
	 * cacheDir/image_cache.
	 */
	override fun newImageLoader(): ImageLoader {
		PlatformDefaults.debuggable = isDebuggable(this)
		return ImageLoader.Builder(this)
			.memoryCache { MemoryCache.Builder(this).build() }
			.diskCache { DiskCache.Builder().directory(cacheDir.resolve("image_cache")).build() }
			.components { add(PlatformDefaults) }
			.logger(DebugLogger())
			.build()
	}
}

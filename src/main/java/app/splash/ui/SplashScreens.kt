/*
 * Shows a splash screen and reports when it is done: the route reads the view model's state to
 * choose between an animation loaded from a URL and a bare Android View. Each choice sends its own
 * completion event to the view model, and the route calls onComplete for every item the view
 * model's events flow emits. The same object also holds static helpers. They fetch or lazily
 * register a source's analytics component, build touch-event properties, and turn serialized bytes
 * and stored integer codes into work-related values, throwing on codes they do not know.
 */
package app.splash.ui

import analytics.SourceAnalytics
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bitmovin.analytics.api.SourceMetadata
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import source.PlayerSource
import app.collect.SourceController
import splash.SplashEvent
import splash.SplashState
import splash.SplashViewModel
import theme.LocalAppColors
import tracking.screenName
import ui.SystemBarsColor

object SplashScreens {

    /**
     * The main Composable entry point for the screen.
     * It connects the ViewModel to the UI components.
     */
    @Composable
    @JvmStatic
    fun SplashRoute(viewModel: SplashViewModel = hiltViewModel(), onComplete: () -> Unit) {
        // Both system bars are black for the whole route, whichever splash branch is shown.
        SystemBarsColor(statusBarColor = Color.Black, navigationBarColor = Color.Black)
        // Both branches send their events through this bound reference, so processEvent is the
        // only way the UI reports progress.
        val handleEvent = viewModel::processEvent
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Forward the view model's events to the caller.
        LaunchedEffect(viewModel.events) {
            // Any emission triggers onComplete, whatever its value; the collection restarts only
            // if the events object itself changes.
            viewModel.events.collect { onComplete() }
        }

        // Each branch reports a different SplashEvent, so the view model can tell which splash
        // finished.
        if (uiState.isLottieVisible) {
            LottieSplashScreen(
                state = uiState,
                onComplete = { handleEvent(SplashEvent.AnimationCompleted) }
            )
        } else {
            SplashContent(
                onComplete = { handleEvent(SplashEvent.ContentCompleted) }
            )
        }
    }

    /**
     * Plays the splash animation loaded from the state's URL and reports when it has finished.
     */
    @Composable
    @JvmStatic
    fun LottieSplashAnimation(
        state: SplashState,
        onComplete: () -> Unit
    ) {
        val url = state.animationUrl
        // The composition is null until the URL has loaded, so nothing plays and progress stays at
        // its start until then.
        val composition by rememberLottieComposition(LottieCompositionSpec.Url(url))

        // With default settings the animation plays once, so progress climbs from 0f to 1f.
        val progress by animateLottieCompositionAsState(composition)

        DisposableEffect(Unit) {
            onDispose { }
        }

        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.fillMaxSize()
        )

        // Keyed on progress, this check reruns as the value changes and calls onComplete once
        // progress reaches 1f.
        LaunchedEffect(progress) {
            if (progress >= 1f) {
                onComplete()
            }
        }
    }

    /**
     * Shows the splash animation on the theme's background.
     */
    @Composable
    @JvmStatic
    fun LottieSplashScreen(
        state: SplashState,
        onComplete: () -> Unit
    ) {
        // This branch uses the theme's background colour, while SplashContent always uses black.
        Box(modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
            LottieSplashAnimation(
                state = state,
                onComplete = onComplete
            )
        }
    }

    /**
     * Shows the Android View splash on a black background.
     */
    @Composable
    @JvmStatic
    fun SplashContent(
        onComplete: () -> Unit
    ) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            SplashAndroidView(onComplete = onComplete)
        }
    }

    /**
     * Implements the splash using an Android View hosted within a Compose layout.
     */
    @Composable
    @JvmStatic
    fun SplashAndroidView(onComplete: () -> Unit) {
        val androidContext = LocalContext.current

        // The factory runs when the view is created; post queues onComplete on the view's message
        // queue, so it runs after composition instead of during it, and this splash ends almost at
        // once.
        AndroidView(
            factory = { View(androidContext).apply { post { onComplete() } } }
        )

        DisposableEffect(Unit) {
            onDispose { }
        }
    }

    /**
     * Returns the source's analytics component, creating and registering it on first use.
     */
    @JvmStatic
    fun PlayerSource.getOrCreateSourceAnalytics(): SourceAnalytics {
        // The cast throws if the receiver is not a SourceController.
        val controller = this as SourceController
        val type = SourceAnalytics::class
        val registry = controller.registry
        // Components are looked up by their KClass, so at most one SourceAnalytics is found per
        // registry.
        val component = registry.components[type]
        if (component != null) {
            pb.g_2.t(type, component)
        }
        // If the stored component has some other type, this cast throws instead of yielding null.
        var analytics = component as SourceAnalytics?
        if (analytics == null) {
            // On first use the component is built with empty SourceMetadata and the controller's
            // analytics config. It is then registered so later calls get the same instance.
            analytics = SourceAnalytics(this, SourceMetadata(), controller.analyticsConfig)
            registry.register(analytics)
        }
        return analytics
    }

    /**
     * Builds the event properties for a touch on the given view target.
     */
    @JvmStatic
    fun toProperties(target: ViewTarget, activity: Activity): Map<String, Any?> {
        // Underscores become spaces and each word gets a capital first letter, for example
        // "video_list screen" becomes "Video List Screen". Doubled separators leave empty words,
        // so "a__b" becomes "A  B".
        val source = target.source
            .replace("_", " ", false)
            .split(" ")
            .joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
        // Null fields of the target stay in the map as null values rather than being dropped.
        return mapOf(
            "[Amplitude] Action" to "touch",
            "[Amplitude] Target Class" to target.className,
            "[Amplitude] Target Resource" to target.resourceName,
            "[Amplitude] Target Tag" to target.tag,
            "[Amplitude] Target Text" to target.text,
            "[Amplitude] Target Source" to source,
            "[Amplitude] Hierarchy" to target.hierarchy,
            "[Amplitude] Screen Name" to screenName(activity)
        )
    }

    /**
     * Reads the serialized URI triggers: a count followed by a URI and a flag for each trigger.
     */
    @JvmStatic
    fun byteArrayToUriTriggers(bytes: ByteArray?): androidx.work.e_2 {
        // A null array yields an empty trigger collection.
        val triggers = androidx.work.e_2()
        if (bytes == null) {
            return triggers
        }
        val inputStream = ByteArrayInputStream(bytes)
        var objectInputStream: ObjectInputStream? = null
        try {
            objectInputStream = ObjectInputStream(inputStream)
            // The leading int is the trigger count; zero or a negative count reads nothing
            // further.
            var remaining = objectInputStream.readInt()
            while (remaining > 0) {
                val uri = Uri.parse(objectInputStream.readUTF())
                val triggeredForDescendants = objectInputStream.readBoolean()
                // Triggers are added in stream order, one URI string and one boolean per trigger.
                triggers.a.add(androidx.work.d_2(uri, triggeredForDescendants))
                remaining--
            }
        } catch (e: IOException) {
            // On an IOException, including truncated data, the triggers read so far are still
            // returned.
            e.printStackTrace()
        } finally {
            // The object stream is null when its header could not be read; in that case only the
            // byte stream is closed.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return triggers
    }

    /**
     * Stored code 0 maps to 1 and 1 maps to 2; any other value throws.
     */
    @JvmStatic
    fun intToBackoffPolicy(value: Int): Int = when (value) {
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
    }

    /**
     * Codes 0–4 map to 1–5. Code 5 maps to 6 only on API level 30 or later and throws on older
     * devices.
     */
    @JvmStatic
    fun intToNetworkType(value: Int): Int = when {
        value == 0 -> 1
        value == 1 -> 2
        value == 2 -> 3
        value == 3 -> 4
        value == 4 -> 5
        Build.VERSION.SDK_INT >= 30 && value == 5 -> 6
        else -> throw IllegalArgumentException("Could not convert $value to NetworkType")
    }

    /**
     * Stored code 0 maps to 1 and 1 maps to 2; anything else throws.
     */
    @JvmStatic
    fun intToOutOfQuotaPolicy(value: Int): Int = when (value) {
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
    }

    /**
     * Codes 0–5 shift up by one to 1–6, so 3 becomes 4; any other code throws.
     */
    @JvmStatic
    fun intToState(value: Int): Int = when (value) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        else -> throw IllegalArgumentException("Could not convert $value to State")
    }

    @JvmStatic
    fun stateToInt(state: Int): Int {
        // The value returned by this call is passed through only when it lies in 0..5. Otherwise
        // the function throws, with a message built from state by a second helper.
        val ordinal = w.j_2.f(state)
        return when (ordinal) {
            in 0..5 -> ordinal
            else -> throw IllegalArgumentException(
                "Could not convert " + androidx.concurrent.futures.a_2.F(state) + " to int"
            )
        }
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Gathers player helpers: composables for the cast button and the connected-cast status icon,
 * Modifier border builders, readers of a Brightcove video's customFields map, and font matching
 * for building Typefaces. The companion functions keep no state of their own; CastButton keeps its
 * dialog flag in remembered Compose state, opening it through the click action and closing it
 * through ContentDialog's dismiss callback. Every video reader goes through getCustomFields, so a
 * video lacking that map makes each return false or null. Subclasses supply the two abstract
 * Typeface builders, while createFromCachedFile and findBestMatch are overridable defaults.
 */
package app.player4

import A1.c
import A1.d
import Nh.f
import P.d
import P.f
import analytics.CastSession
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app1001.common.domain.model.StreamDetails
import castbutton.CastButtonState
import castbutton.CastStatusContent
import castbutton.createMediaRouteButton
import castbutton.updateMediaRouteButton
import castsession.CastConnectionStatus
import castsession.CastUiState
import com.brightcove.player.model.Video
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import localization.LocalStrings
import playback.PlaybackActions
import serialization.GsonProvider
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

abstract class VideoPlayerHelper {
    private val cache = ConcurrentHashMap<Any, Any>()

    companion object {
        // The click action depends on login and casting support: logged-out users get onClick,
        // logged-in users without casting support get the dialog opener, and the remaining case
        // records an error and passes null.
        @Composable
        @JvmStatic
        fun CastButton(
            modifier: Modifier,
            layoutDirection: LayoutDirection,
            contentProvider: String = "",
            castingUnsupported: Boolean = false,
            loggedIn: Boolean,
            onClick: () -> Unit = {},
        ) {
            val strings = LocalStrings.current
            val showDialog = remember { mutableStateOf(false) }
            // remember keeps one lambda instance across recompositions, so the view receives the
            // same opener each time.
            val openDialog = remember { { showDialog.value = true } }
            val clickAction: (() -> Unit)? = if (!loggedIn) {
                onClick
            } else if (!castingUnsupported) {
                // Logged-in users with casting support are not expected to reach this button.
                val error = Exception("Wrong flow @MediaRouteButton: loggedIn: $loggedIn, castingUnsupported: $castingUnsupported")
                Timber.tag("brightcove_error")
                Timber.e("Error: $error")
                Firebase.crashlytics.recordException(error)
                Firebase.crashlytics.log("[message] cause unknown!")
                null
            } else {
                openDialog
            }
            // factory builds the route button once; update reapplies strings, direction and click
            // action on each recomposition so the existing view follows changed inputs.
            AndroidView(
                factory = { context -> createMediaRouteButton(context, strings, layoutDirection, clickAction) },
                modifier = modifier.padding(horizontal = 16.dp).size(36.dp),
                update = { button -> updateMediaRouteButton(button, strings, layoutDirection, clickAction) },
            )
            // Reading showDialog here subscribes this composable to it, so the open and dismiss
            // lambdas trigger recomposition that shows or hides ContentDialog.
            val dialogVisible = showDialog.value
            val dismissDialog = remember { { showDialog.value = false } }
            ContentDialog(dialogVisible, contentProvider, dismissDialog)
        }

        @Composable
        @JvmStatic
        fun ConnectionStatusIcon(modifier: Modifier, color: Long, glowColor: Long, inactiveIconColor: Long, backgroundColor: Long, state: CastButtonState, action: PlaybackActions) {
            val colorsLocal = P.Z_2.a
            val backgroundTint = (colorsLocal.current as P.X_2).f()
            val contentTint = P.Z_2.b(backgroundTint, currentComposer)
            val accentColor = (colorsLocal.current as P.X_2).d()
            val accentOverlay = p0.u_2.b(0.24f, accentColor)
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            val castState = Nh.b_2.F(state.uiState, currentComposer)
            val routeType = (castState.value as CastUiState).route.type.ordinal
            // Visible only when the route type's ordinal is neither 0 nor 1 and the status is
            // CONNECTED, so reordering that enum's constants changes which routes show the icon.
            AnimatedVisibility(routeType != 0 && routeType != 1 && (castState.value as CastUiState).connectionStatus == CastConnectionStatus.CONNECTED) {
                CastStatusContent(modifier, backgroundTint, contentTint, action, context, state, accentColor, accentOverlay, castState, scope)
            }
        }

        @JvmStatic
        fun borderColor(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier {
            return border(modifier, width, SolidColor(Color(color.toULong())), shape)
        }

        @JvmStatic
        fun border(modifier: Modifier, width: Float, brush: SolidColor, shape: Shape): Modifier {
            return modifier.then(BorderModifierNodeElement(Dp(width), brush, shape))
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun getCustomFields(video: Video): Map<*, *>? {
            val customFields = video.properties["customFields"]
            return customFields as? Map<*, *>
        }

        @JvmStatic
        fun isLive(video: Video): Boolean {
            val customFields = getCustomFields(video)
            // A missing asset type becomes an empty string, so such a video counts as not live;
            // matching ignores case.
            val assetType = customFields?.get("1001assettypeinternal") as String? ?: ""
            return "live".equals(assetType, ignoreCase = true)
        }

        @JvmStatic
        fun isStarzPlay(video: Video): Boolean {
            val customFields = getCustomFields(video)
            return "starzplay".equals(customFields?.get("external_source") as String?, ignoreCase = true)
        }

        @JvmStatic
        fun isWide(video: Video): Boolean {
            val customFields = getCustomFields(video)
            return "wide".equals(customFields?.get("external_source") as String?, ignoreCase = true)
        }

        @JvmStatic
        fun insetSize(inset: Float, size: Long): Long {
            // Subtracts inset from both values read from size, floors each at zero and packs them
            // with Nh.b_2.f; e.g. 10 and 3 with inset 4 give 6 and 0.
            val max = Math.max(0.0f, o0.a_2.b(size) - inset)
            return Nh.b_2.f(max, Math.max(0.0f, o0.a_2.c(size) - inset))
        }

        @JvmStatic
        fun getStreamDetails(video: Video): StreamDetails? {
            val gson = GsonProvider.gson
            val customFields = getCustomFields(video)
            // A missing mpeg_streaming_details entry passes null to Gson, which returns null
            // instead of throwing.
            return gson.fromJson(customFields?.get("mpeg_streaming_details") as String?, StreamDetails::class.java)
        }
    }

    /**
     * Writes the resource into a temporary file and loads the Typeface from its path; finally
     * deletes that file on every path once it exists, and a failed write or any RuntimeException
     * yields null rather than an exception.
     */
    open fun createFromCachedFile(context: Context?, resources: Resources?, id: Int, cacheName: String?, style: Int): Typeface? {
        val tempFile = sb.f_2.j(context) ?: return null
        try {
            if (!sb.f_2.f(tempFile, resources, id)) {
                return null
            }
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tempFile.delete()
        }
    }

    open fun findBestMatch(fonts: Array<A1.k_2>, style: Int): A1.k_2? {
        // Bit 1 of style selects weight 700 and bit 2 italic, the values of Typeface.BOLD and
        // Typeface.ITALIC.
        val weight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: A1.k_2? = null
        var bestScore = Int.MAX_VALUE
        // The strict comparison keeps the earliest font on ties; e.g. for bold italic a font with
        // c 500 and d false scores 200 * 2 + 1 = 401. An empty array returns null.
        for (font in fonts) {
            // Weight distance counts double; an italic mismatch adds one.
            val score = Math.abs(font.c - weight) * 2 + if (font.d == italic) 0 else 1
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    abstract fun createFromFontFiles(context: Context?, files: Array<A1.k_2>?, flags: Int): Typeface?

    abstract fun createTypeface(context: Context?, typeface: u1.f_2?, resources: Resources?, flags: Int): Typeface?
}

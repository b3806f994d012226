/*
 * Shrunk and other names of the player, config, source and event members that the SDK's player
 * view (PlayerView.kt) reads, each mapped onto the member that holds it.
 */
package app.playback2

import ads.bridge.PlayerImpl
import app.collect.SourceController
import app.playerview.PlayerViewConfig
import app.touch.TouchHandler
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.api.vr.VrConfig
import vr.VrApi
import kotlin.reflect.KClass

internal fun <E : Any> PlayerImpl.I(eventClass: KClass<E>, action: (E) -> Unit) = on(eventClass, action)
internal fun <E : Any> PlayerImpl.m(action: (E) -> Unit) = off(action)
internal val PlayerImpl.vr: VrApi get() = getVr()
internal val PlayerImpl.source get() = getSource()
internal val PlayerImpl.config: PlayerConfig get() = getConfig()
internal fun PlayerImpl.setMaxVideoSize(width: Int, height: Int) = setMaxSelectableVideoQualityForViewportSize(width, height)

/** The SDK's VR touch input: the stand-in renderer draws no VR scene, so there is nothing for touches to turn. */
internal fun VrApi.setTouchHandler(handler: TouchHandler?) = Unit

internal val PlayerConfig.b: StyleConfig get() = styleConfig
internal val StyleConfig.a get() = isUiEnabled
internal val StyleConfig.b get() = playerUiCss
internal val StyleConfig.c get() = supplementalPlayerUiCss
internal val StyleConfig.d get() = playerUiJs
internal val StyleConfig.e get() = hideFirstFrame
internal val StyleConfig.f get() = scalingMode

internal val PlayerViewConfig.surfaceSyncEnabled get() = enableComposeSurfaceSyncWorkaround
internal val SourceController.config: SourceConfig get() = sourceConfig
internal val SourceConfig.k: VrConfig get() = vrConfig
internal val VrConfig.a get() = contentType

internal val PlayerEvent.VideoSizeChanged.b get() = width
internal val PlayerEvent.VideoSizeChanged.c get() = height
internal val PlayerEvent.VideoSizeChanged.d get() = aspectRatio
internal val PlayerEvent.PlaylistTransition.b get() = from
internal val PlayerEvent.PlaylistTransition.c get() = to

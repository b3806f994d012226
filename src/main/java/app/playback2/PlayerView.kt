/*
 * Hosts video playback in a FrameLayout. The init block inflates the layout and wires the shutter,
 * poster, aspect-ratio content frame and ad container, and only then assigns player, because the
 * player setter uses those views. Assigning a player unwires the previous one and hooks three
 * player events, which drive the aspect ratio, lazy VR view creation and VR view swaps. The config
 * getter merges this view's config with the player's. Size caps are pushed to the player on layout
 * and on surface size changes, and outside listener calls are forwarded to uiEventEmitter.
 */
package app.playback2

import I7.J_2
import I7.O_2
import I7.U_2
import I7.b_2
import I7.d0_2
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.window.SurfaceSyncGroup
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.room.z_2
import app.ads.ConfigDefaults
import app.ads.PosterController
import app.ads.ShutterController
import app.ads.WebPlayerBridge
import app.environment.Environment
import app.logconfig.LogConfig
import app.logger.Logger
import app.math.Vector3
import ads.bridge.PlayerImpl
import app.playerview.FullscreenHandler
import app.playerview.NoUiConfig
import app.playerview.PictureInPictureHandler
import app.playerview.PlayerMaxVideoQualityConstraint
import app.playerview.PlayerViewConfig
import app.playerview.PlayerViewEvents
import app.playerview.ScalingMode
import app.playerview.UiConfig
import app.playerview.WebUiConfig
import app.collect.SourceController
import app.sync.SyncGroupHolder
import app.touch.TouchHandler
import app.uievents.EventEmitter2
import app.vr.VrViewController
import app.webui.CustomMessageHandler
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.vr.VrContentType
import kotlinx.coroutines.flow.update
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import kotlin.reflect.KClass

internal class PlayerView(
	activity: BitmovinPlayerActivity,
	player: PlayerImpl?,
	config: PlayerViewConfig
) : FrameLayout(activity), PlayerViewEvents, b_2 {
	private val surfaceState = z_2(16)

	private val mainHandler = Handler(Looper.getMainLooper())

	private val logger = LogConfig(13).let { Logger("PlayerView", null, it, it.sink) }

	private val viewConfig = config

	private var webUi: WebPlayerBridge? = null

	var player: PlayerImpl? = null
		set(value) {
			// Reassigning the same player is a no-op, so the detach and attach sequence never runs
			// twice for one instance.
			if (value == field) return

			val oldValue = field

			if (oldValue != null) {
				// The old player is unwired before field changes: its three handlers go to m, its
				// ad group and surface are cleared, and the VR touch handler is dropped.
				oldValue.m(::onVideoSizeChanged)
				oldValue.m(::onSourceLoad)
				oldValue.m(::onPlaylistTransition)
				oldValue.setAdViewGroup(null)
				oldValue.setSurface(null as android.view.Surface?)
				touchHandler = null
				oldValue.vr.setTouchHandler(null)
			}

			shutterViewController.attachPlayer(value)
			posterImageController.player = value

			field = value

			if (value == null) {
				// The UI config is applied inline when already on the main thread and posted to
				// mainHandler otherwise; the same pattern recurs below.
				val applyUi = Runnable { applyUiConfig(NoUiConfig) }
				if (Looper.myLooper() == Looper.getMainLooper()) applyUi.run() else mainHandler.post(applyUi)

				// Even with no player, attachVrView creates the VR container if it is missing and
				// hands it null.
				attachVrView()
			} else {
				value.I(PlayerEvent.VideoSizeChanged::class, ::onVideoSizeChanged)
				value.I(SourceEvent.Load::class, ::onSourceLoad)
				value.I(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)

				value.setAdViewGroup(adViewGroup)
				// Without a source, the VR view is attached later by onSourceLoad.
				if (value.source != null) attachVrView()

				val uiConfig = config.uiConfig
				val applyUi = Runnable { applyUiConfig(uiConfig) }
				if (Looper.myLooper() == Looper.getMainLooper()) applyUi.run() else mainHandler.post(applyUi)

				// Zoom maps to RESIZE_MODE_ZOOM, Stretch to RESIZE_MODE_FILL, and any other mode
				// to RESIZE_MODE_FIT; the scalingMode property uses the same mapping.
				contentFrame.resizeMode = when (config.scalingMode) {
					ScalingMode.Zoom -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
					ScalingMode.Stretch -> AspectRatioFrameLayout.RESIZE_MODE_FILL
					else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
				}
				// A missing source yields non-VR mode, and the size cap is applied right after.
				updateVrMode(value.source?.let { (it as SourceController).config })
				updatePlayerSize()
			}
		}

	private lateinit var shutterViewController: ShutterController
	private lateinit var posterImageController: PosterController

	private lateinit var adViewGroup: ViewGroup

	private lateinit var uiEventEmitter: EventEmitter2

	private lateinit var contentFrame: AspectRatioFrameLayout
	private var vrView: VrViewController? = null
	private var syncGroup: SyncGroupHolder? = null
	private var touchHandler: TouchHandler? = null

	val config: PlayerViewConfig
		get() {
			// Without a player or its config b, the view's own config is returned unchanged.
			val playerConfig = player?.config?.b ?: return viewConfig

			val defaults = ConfigDefaults.defaultConfig

			// Each field keeps the view's value only when it differs from ConfigDefaults, and
			// otherwise takes the player's value. For example, if the default were Fit, a view
			// scalingMode of Fit would fall back to the player's setting, while Zoom would stay
			// Zoom.
			return viewConfig.copy(
				hideFirstFrame = if (viewConfig.hideFirstFrame != defaults.hideFirstFrame) viewConfig.hideFirstFrame else playerConfig.e,
				scalingMode = if (viewConfig.scalingMode != defaults.scalingMode) viewConfig.scalingMode else playerConfig.f,
				uiConfig = if (!playerConfig.a) {
					NoUiConfig
				} else {
					when (val vc = viewConfig.uiConfig) {
						NoUiConfig -> vc
						is WebUiConfig -> when (val bc = defaults.uiConfig) {
							// A web UI config is merged field by field only when the default UI is
							// also a web config.
							NoUiConfig -> vc

							is WebUiConfig -> vc.copy(
								cssLocation = if (vc.cssLocation != bc.cssLocation) vc.cssLocation else playerConfig.b,
								supplementalCssLocation = if (vc.supplementalCssLocation != bc.supplementalCssLocation) vc.supplementalCssLocation else playerConfig.c,
								jsLocation = if (vc.jsLocation != bc.jsLocation) vc.jsLocation else playerConfig.d,
							)
						}
					}
				},
			)
		}

	// region Public API

	init {
		if (!isInEditMode) {
			setBackgroundColor(Color.BLACK)
			LayoutInflater.from(context).inflate(R.layout.spvr_view_player, this)

			// this.player is still null here; the constructor's player is attached at the end of
			// init through the setter.
			shutterViewController = ShutterController(this.player, findViewById<View>(R.id.shutterView)) { invalidate() }
			posterImageController = PosterController(
				logger,
				findViewById<ImageView>(R.id.posterView),
				this.player,
			)
			contentFrame = findViewById<AspectRatioFrameLayout>(R.id.spvr_aspect_ratio_frame)!!
			adViewGroup = findViewById<ViewGroup>(R.id.adContainer)!!
			adViewGroup.setBackgroundColor(Color.TRANSPARENT)

			uiEventEmitter = EventEmitter2(Handler(Looper.getMainLooper()))

			// No player is set yet, so this.config is the view config alone. Sync groups are used
			// only on API 34 exactly, and dispatchDraw checks the same level.
			syncGroup = if (this.config.surfaceSyncEnabled && Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				SyncGroupHolder(7)
			} else {
				null
			}

			uiEventEmitter.emit(O_2("PlayerView created with environment ${Environment.name} and config ${this.config}"))

			// Runs the setter, which registers the events, applies the UI config and scaling, and
			// attaches the VR view.
			this.player = player
		}
	}

	/**
	 * The scaling mode that is used to scale the player content on View rendering size changes.
	 */
	var scalingMode: ScalingMode
		get() = when (contentFrame.resizeMode) {
			AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> ScalingMode.Zoom
			AspectRatioFrameLayout.RESIZE_MODE_FILL -> ScalingMode.Stretch
			else -> ScalingMode.Fit
		}
		set(value) {
			// Read before the change so the emitted event carries both the old and new modes.
			val oldMode = scalingMode
			contentFrame.resizeMode = when (value) {
				ScalingMode.Zoom -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
				ScalingMode.Stretch -> AspectRatioFrameLayout.RESIZE_MODE_FILL
				else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
			}
			uiEventEmitter.emit(d0_2(oldMode, value))
		}

	fun setCustomMessageHandler(handler: CustomMessageHandler?) {
		val controller = webUi ?: return
		controller.webView?.let { controller.setJavascriptInterface(it, handler, "BMPCustomMessageHandler") }
	}

	fun setFullscreenHandler(handler: FullscreenHandler?) {
		if (handler != null) {
			uiEventEmitter.emit(J_2())
		}
	}

	fun setPictureInPictureHandler(handler: PictureInPictureHandler?) {
		// A null handler counts as unavailable, and nothing is emitted unless it is available.
		val available = handler?.isPictureInPictureAvailable() ?: false
		if (available) {
			uiEventEmitter.emit(U_2(available))
		}
	}

	fun setUiVisible(visible: Boolean) {
		webUi?.let { it.uiVisible.flow.update { visible } }
	}

	override fun <E : Any> I(eventClass: KClass<E>, action: (E) -> Unit) {
		uiEventEmitter.I(eventClass, action)
	}

	override fun <E : Any> m(action: (E) -> Unit) {
		uiEventEmitter.m(action)
	}

	override fun <E : Any> u(eventClass: KClass<E>, action: (E) -> Unit) {
		throw NullPointerException()
	}

	// endregion
	// region Event Handlers

	private fun onSurfaceSizeChanged(surfaceView: SurfaceView) {
		updatePlayerSize()
	}

	private fun onVideoSizeChanged(event: PlayerEvent.VideoSizeChanged) {
		// only apply the aspect ratio if the size is really set
		if (event.b != 0 || event.c != 0) {
			// Either b or c being nonzero is enough, and the ratio itself comes from d.
			contentFrame.setAspectRatio(event.d)
		}
	}

	private fun onSourceLoad(event: SourceEvent.Load) {
		attachVrView()
	}

	private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
		// VR mode is swapped only when the outgoing and incoming sources differ in config.k.a, the
		// value checked against VrContentType.None in updateVrMode.
		if ((event.b as SourceController).config.k.a != (event.c as SourceController).config.k.a) {
			val update = Runnable { updateVrMode((event.c as SourceController).config) }
			if (Looper.myLooper() == Looper.getMainLooper()) update.run() else mainHandler.post(update)
		}
	}

	// endregion
	// region Private Methods

	private fun applyUiConfig(uiConfig: UiConfig) {
		// Only the NoUiConfig case changes state: dropping webUi turns later touch interception
		// and web UI calls into no-ops.
		if (uiConfig is NoUiConfig) {
			webUi = null
		}
	}

	private fun attachVrView() {
		val vrView = vrView
		if (vrView == null) {
			val layoutParams = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT,
			)
			val sourceConfig = player?.source?.let { (it as SourceController).config }
			// A None VrContentType is handled like a non-VR video
			val isVrVideo = sourceConfig?.k?.a.let { it != null && it != VrContentType.None }
			// The controller is built once, so its VR mode reflects the source at creation time;
			// later changes go through updateVrMode.
			this.vrView = VrViewController(
				context,
				isVrVideo,
				config.surfaceType,
				surfaceState,
				::onSurfaceSizeChanged,
			).also {
				it.attachPlayer(player)
				it.container.layoutParams = layoutParams
				// Index 0 puts the video container behind the frame's other children, since
				// children draw in index order.
				contentFrame.addView(it.container, 0)
			}
		} else {
			vrView.attachPlayer(player)
		}
	}

	private fun updatePlayerSize() {
		when (config.playerMaxVideoQualityConstraint) {
			PlayerMaxVideoQualityConstraint.None -> {
				// no restrictions
			}

			else -> {
				// Any constraint other than None caps the player to the view's current pixel size;
				// for example, a 1080 by 608 layout calls setMaxVideoSize(1080, 608).
				player?.setMaxVideoSize(
					width,
					height,
				)
			}
		}
	}

	private fun updateVrMode(sourceConfig: SourceConfig?) {
		// A None VrContentType is handled like a non-VR video
		val isVrVideo = sourceConfig?.k?.a.let { it != null && it != VrContentType.None }
		val vrView = vrView
		// Nothing happens without a VR view or when its current mode already matches.
		if (vrView != null && vrView.current.isVr != isVrVideo) {
			val newView = vrView.createView(isVrVideo)
			// createView may hand back the current view, in which case no swap takes place.
			if (vrView.current != newView) {
				// The order matters: the old view is destroyed and removed, then the new one takes
				// over the old view's player before it is added and made current.
				vrView.current.onDestroy()
				vrView.container.run {
					removeView(vrView.current.view)
					newView.attachPlayer(vrView.current.player)
					addView(newView.view)
				}
				vrView.current = newView
			}
		}

		// VR videos get a touch handler that is passed to the player's VR API, other videos none
		touchHandler = if (isVrVideo) {
			// An existing touch handler is kept, and a new one starts with zero offset and origin
			// and with active set.
			touchHandler ?: TouchHandler().apply {
				offset = Vector3(0.0, 0.0, 0.0)
				origin = androidx.dynamicanimation.animation.e_2(0f, 0f)
				active = true
			}
		} else {
			null
		}
		player?.vr?.setTouchHandler(touchHandler)
	}

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		val controller = webUi ?: return false

		// Touches that start outside the web UI's insets are not intercepted
		if (ev.action == MotionEvent.ACTION_DOWN && ev.y < (controller.webView?.let { (it.top + controller.topInset).toDouble() } ?: 0.0)) {
			// For example, with the web view's top at 0 and a topInset of 50, a down event at y 30
			// is left to the children.
			return false
		} else if (ev.action == MotionEvent.ACTION_DOWN && ev.y > (controller.webView?.let { (it.top + it.height - controller.bottomInset).toDouble() } ?: 0.0)) {
			return false
		}

		// A touch consumed by the VR touch handler is intercepted, except ACTION_UP, which still
		// reaches the children.
		return if (touchHandler?.onTouch(ev) == true) {
			ev.action != MotionEvent.ACTION_UP
		} else {
			super.onInterceptTouchEvent(ev)
		}
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)

		updatePlayerSize()
	}

	/**
	 * A VR touch handler, when present, decides consumption; otherwise the default FrameLayout
	 * handling applies.
	 */
	override fun onTouchEvent(event: MotionEvent) = touchHandler?.onTouch(event) ?: super.onTouchEvent(event)

	override fun dispatchDraw(canvas: Canvas) {
		super.dispatchDraw(canvas)

		// Once the view has been drawn, the pending surface sync group is marked ready.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			// Clearing group after markSyncReady means each group is marked ready only once.
			syncGroup?.let {
				(it.group as SurfaceSyncGroup?)?.markSyncReady()
				it.group = null
			}
		}
	}

	// endregion
}

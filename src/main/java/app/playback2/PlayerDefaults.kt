/*
 * Holds the defaults for scaling mode, surface type and video quality cap: Fit, SurfaceView and
 * None.
 */
package app.playback2

import app.playerview.PlayerMaxVideoQualityConstraint
import app.playerview.ScalingMode
import app.playerview.SurfaceType

object PlayerDefaults {
	val DEFAULT_SCALING_MODE = ScalingMode.Fit
	val DEFAULT_SURFACE_TYPE = SurfaceType.SurfaceView
	val DEFAULT_MAX_VIDEO_QUALITY = PlayerMaxVideoQualityConstraint.None
}

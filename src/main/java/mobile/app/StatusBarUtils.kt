package mobile.app

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarUtils {
    /**
     * Light status bars draw dark icons, for content with a light background.
     */
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }
}

/*
 * Runs after each successful composition, finds the activity behind the host view and writes both
 * colours to its window; a view with no activity behind it changes nothing.
 */
package ui

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView

/**
 * Colours the status and navigation bars of the activity that hosts this composition.
 */
@Composable
fun SystemBarsColor(statusBarColor: Color, navigationBarColor: Color) {
    val view = LocalView.current
    // SideEffect reruns after every recomposition, so the bars follow new colour arguments.
    SideEffect {
        var context = view.context
        // Unwraps ContextWrapper layers until an Activity or a non-wrapper context is reached.
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        val window = (context as? Activity)?.window ?: return@SideEffect
        window.statusBarColor = statusBarColor.toArgb()
        window.navigationBarColor = navigationBarColor.toArgb()
    }
}

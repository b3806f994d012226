package dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import panel.PanelViewModel
import screens.EffectStep
import screens.ScreenEvent

/**
 * The settings dialog's confirm action, merged by kind: it opens the system settings, the app's
 * own page (kind 0, the panel) or the settings' start (kind 1, the options screen), and closes the
 * dialog.
 */
class ContextActionLambda(private val context: Context, private val dialogState: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val intent = when (kind) {
            0 -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            else -> Intent(Settings.ACTION_SETTINGS)
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        (dialogState as MutableState<Boolean>).value = false
    }
}

/** The panel's effect: each time its view model asks to go back, onBack runs. */
class PanelEffectLambda(viewModel: PanelViewModel, onBack: Function0<*>, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    EffectStep({
        viewModel.events.collect { event -> if (event == ScreenEvent.Back) onBack() }
    })

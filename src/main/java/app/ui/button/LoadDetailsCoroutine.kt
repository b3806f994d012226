package app.ui.button

import androidx.compose.runtime.DisposableEffectResult

/**
 * What an effect leaves to undo when it leaves the composition. Kind 1 (the details screen-view
 * effect, app/deeplink/DeepLinkAction.kt variant 6) leaves nothing to undo.
 */
class LoadDetailsCoroutine(private val kind: Int) : DisposableEffectResult {
    override fun dispose() = Unit
}

package app.ui.screens

/** The back action that ButtonLambda's back button runs (the holder of the player screen's way back). */
class PlayerViewModelHolder(private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() = onBack()
}

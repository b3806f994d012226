package effects

import options.OptionsViewModel
import screens.EffectStep
import screens.ScreenEvent

/** The options screen's effect: each time its view model asks to go back, onBack runs. */
class OptionsEffectLambda(viewModel: OptionsViewModel, onBack: Function0<*>, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    EffectStep({
        viewModel.events.collect { event -> if (event == ScreenEvent.Back) onBack() }
    })

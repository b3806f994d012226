package forms

import actions.FormActions
import app.ui.FormViewModel
import screens.EffectStep
import screens.ScreenEvent

/** The form's buttons, merged by kind: 0 submits the form named by its id, 1 cancels it. */
class FormCallback(private val actions: FormActions, private val id: String, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> actions.submit(id)
            else -> actions.cancel(id)
        }
    }
}

/** The form's effect: its view model's success runs onSuccess, its back onBack. */
class FormEffectLambda(
    viewModel: FormViewModel,
    onSuccess: Function0<*>,
    onBack: Function0<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : EffectStep({
    viewModel.events.collect { event ->
        when (event) {
            ScreenEvent.Success -> onSuccess()
            ScreenEvent.Back -> onBack()
        }
    }
})

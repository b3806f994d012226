package app.ui

import actions.FormActions
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import screens.ScreenEvent

/** A form field's text and the message shown under it (null: none). */
data class TextFieldState(val text: String = "", val message: String? = null)

/**
 * The form's view model: it keeps the text; a submit with no text asks for one, otherwise it
 * hands the form's id and text to onSubmit and reports success; cancel goes back.
 */
class FormViewModel(private val onSubmit: (id: String, text: String) -> Unit) : ViewModel(), FormActions {
    val state = MutableStateFlow(TextFieldState())

    val events = MutableSharedFlow<ScreenEvent>(extraBufferCapacity = 1)

    override fun onChange(text: String) = state.update { TextFieldState(text) }

    override fun submit(id: String) {
        val text = state.value.text
        if (text.isBlank()) {
            state.update { it.copy(message = "form_text_required") }
            return
        }
        onSubmit(id, text)
        events.tryEmit(ScreenEvent.Success)
    }

    override fun cancel(id: String) {
        events.tryEmit(ScreenEvent.Back)
    }
}

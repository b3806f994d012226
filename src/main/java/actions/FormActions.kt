package actions

/** What the form asks of its view model: the new text, and submitting or cancelling the form named by its id. */
interface FormActions {
    fun onChange(text: String)

    fun submit(id: String)

    fun cancel(id: String)
}

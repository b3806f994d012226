package app.consent.ui

/**
 * Completion handlers merged by kind. Kind 5: once the sheet's hide ends, however it ends, the
 * sheet is reported hidden (onHidden).
 */
class CompletionLambda(private val captured: Any?, private val kind: Int) : (Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        when (kind) {
            5 -> (captured as (() -> Any?)?)?.invoke()
        }
    }
}

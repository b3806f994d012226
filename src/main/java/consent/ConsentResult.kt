package consent

/** The consent sheet's outcome and its state: the primary button's label and the result (app/replay/ActionInvoker.kt kind 4). */
sealed interface ConsentResult {
    object Success : ConsentResult
}

data class ConsentUiState(val buttonLabel: Int = 0, val result: ConsentResult? = null)

package app.consent.ui

/** The consent sheet's state: the choice whose sheet shows, None for no sheet (ActionLambda kind 2 resets it). */
data class ConsentUiState(val showPrigangSheet: ConsentChoice = ConsentChoice.None)

enum class ConsentChoice { None }

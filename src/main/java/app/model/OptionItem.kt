package app.model

/** One choice of an options panel (ControlsSectionLambda's options kind): the word it shows. */
data class OptionItem(val label: String)

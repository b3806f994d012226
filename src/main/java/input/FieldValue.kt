package input

/** A text field's value (text and selection). */
typealias FieldValue = androidx.compose.ui.text.input.TextFieldValue

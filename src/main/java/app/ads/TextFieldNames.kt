/*
 * Shrunk names of Compose's text field value as AdEventDispatcher reads it: a text field value's a
 * is its annotated string, an annotated string's a its text.
 */
package app.ads

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

internal val TextFieldValue.a: AnnotatedString get() = annotatedString

internal val AnnotatedString.a: String get() = text

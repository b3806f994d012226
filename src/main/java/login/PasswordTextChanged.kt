/*
 * Login action carrying the password field's new text and selection.
 */
package login

import androidx.compose.ui.text.input.TextFieldValue

data class PasswordTextChanged(val textFieldValue: TextFieldValue) : LoginAction

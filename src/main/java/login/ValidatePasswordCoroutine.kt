/*
 * Recomputes password validity on every edit and stores the new field value. Each edit also clears
 * any earlier error and both loading flags.
 */
package login

import androidx.compose.ui.text.input.TextFieldValue
import java.util.regex.Pattern
import kotlinx.coroutines.flow.update

suspend fun validatePasswordCoroutine(passwordField: TextFieldValue, viewModel: LoginViewModel) {
    val password = passwordField.text
    // At least 8 characters with an uppercase letter, a lowercase letter, a digit and a special character.
    val passwordTest: Boolean = password.length >= 8 &&
        password.any { it.isUpperCase() } &&
        password.any { it.isLowerCase() } &&
        password.any { it.isDigit() } &&
        Pattern.compile("[!@#\$%^&*(),.?\":{}|<>]").matcher(password).find()
    // isValidPassword is rewritten on every call, and isError and authError are reset, so an error
    // disappears as soon as the user types.
    viewModel.mutableUiState.update { previousState: PasswordState ->
        previousState.copy(
            isError = false,
            userPasswordTextFieldValue = passwordField,
            isValidPassword = passwordTest,
            authError = null,
            isOtpRequestLoading = false,
            isLoading = false
        )
    }
}

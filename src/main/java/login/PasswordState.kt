/*
 * Immutable state of the password login screen, which the login coroutines replace by calling copy
 * inside the view model's state flow. INITIAL is the starting value.
 */
package login

import androidx.compose.ui.text.input.TextFieldValue
import app1001.common.service.login.model.AuthApiError
import formstate.FormState

/**
 * userPasswordTextFieldValue follows every edit, while password is filled in only after a
 * successful login.
 */
data class PasswordState(
    override val isError: Boolean,
    val password: String,
    val userPasswordTextFieldValue: TextFieldValue,
    val isValidPassword: Boolean,
    val authError: AuthApiError?,
    val isLoggedIn: Boolean,
    val isOtpRequestLoading: Boolean,
    val isLoading: Boolean,
    val isSkipForNow: Boolean,
    val isValidUserEmail: Boolean?,
    val countries: List<app.countries.CountryItem> = emptyList(),
) : FormState {
    /** The sign-in error under the name that the phone form reads (app1001/ui/channel/PhoneLoginForm.kt). */
    val error: AuthApiError? get() = authError

    companion object {
        /**
         * Starts with empty text, no error and no loading. isValidUserEmail starts as null, unlike
         * the other flags, which all start false.
         */
        val INITIAL = PasswordState(
            isError = false,
            password = "",
            userPasswordTextFieldValue = TextFieldValue(""),
            isValidPassword = false,
            authError = null,
            isLoggedIn = false,
            isOtpRequestLoading = false,
            isLoading = false,
            isSkipForNow = false,
            isValidUserEmail = null
        )
    }
}

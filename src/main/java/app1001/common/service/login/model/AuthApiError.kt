package app1001.common.service.login.model

import mobile.app.R

/**
 * A sign-in failure as the login screen shows it: errorMessage pairs a string resource id with its
 * format arguments (app1001/ui/channel/PhoneLoginForm.kt formats it under the phone field).
 */
abstract class AuthApiError(messageId: Int, vararg formatArgs: Any?) : Exception() {
    val errorMessage: Pair<Int, Array<Any?>> = messageId to arrayOf(*formatArgs)

    /** Any failure that the service does not name (login/SendResetOtpCoroutine.kt, SubmitPasswordLoginCoroutine.kt). */
    object UnknownError : AuthApiError(R.string.auth_error_unknown)
}

/** The credentials were refused (login/SubmitPasswordLoginCoroutine.kt: a false answer). */
sealed class AuthLoginError(messageId: Int) : AuthApiError(messageId) {
    object Unauthorized : AuthLoginError(R.string.auth_error_unauthorized)
}

/** The sign-up form's password failures (app/ads/AdEventDispatcher.kt kind 5). */
sealed class PasswordInputError(messageId: Int) : AuthApiError(messageId) {
    object PasswordsDoNotMatch : PasswordInputError(R.string.auth_error_passwords_do_not_match)
}

/*
 * Login action that asks to reset the password for this phone number.
 */
package login

data class ForgotPassword(val phoneNumber: String) : LoginAction

/*
 * Login action carrying the phone number to log in with.
 */
package login

data class Login(val phoneNumber: String) : LoginAction

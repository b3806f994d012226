package loginstate

/** The phone sign-in form's state: the login view model's state (its loading flag and error). */
typealias PhoneLoginState = login.PasswordState

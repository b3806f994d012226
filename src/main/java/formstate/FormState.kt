package formstate

/** A form screen's state: whether it shows an error (login/PasswordState.kt). */
interface FormState {
    val isError: Boolean
}

package W

/** MutableState and State under their shrunk names. */
typealias X_2<T> = androidx.compose.runtime.MutableState<T>

typealias R0_2<T> = androidx.compose.runtime.State<T>

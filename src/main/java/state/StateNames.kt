package state

/** Compose's MutableState under the name app/mapping/SwitchLambda.kt imports. */
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

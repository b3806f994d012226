package qe

/** Continuation under its shrunk name. */
typealias e_2<T> = kotlin.coroutines.Continuation<T>

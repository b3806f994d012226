package Ae

/** Function0 and Function1 under their shrunk names. */
typealias a_2<R> = () -> R

typealias k_2<P, R> = (P) -> R

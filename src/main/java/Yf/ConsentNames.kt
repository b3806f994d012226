package Yf

/** CoroutineScope under its shrunk name. */
typealias e_2 = kotlinx.coroutines.CoroutineScope

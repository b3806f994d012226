package Wf

/** MutableSharedFlow under its shrunk name. */
typealias d0_2<T> = kotlinx.coroutines.flow.MutableSharedFlow<T>

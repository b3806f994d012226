package Wf

import kotlinx.coroutines.flow.SharingStarted

/** kotlinx.coroutines.flow.SharingStarted's strategies under their shrunk names: a = Eagerly. */
object h0_2 {
    @JvmField
    val a: SharingStarted = SharingStarted.Eagerly
}

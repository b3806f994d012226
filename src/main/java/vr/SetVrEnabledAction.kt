package vr

import vrapi.SubtitleRenderer

class SetVrEnabledAction(private val enabled: Boolean) : (SubtitleRenderer) -> Unit {
    override fun invoke(p1: SubtitleRenderer): Unit {
        p1.setStereoEnabled(enabled)

        return Unit
    }
}

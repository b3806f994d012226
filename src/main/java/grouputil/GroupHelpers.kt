package grouputil

import androidx.compose.runtime.Composer

/** Compiled code's move from one replace group to the next; answers the new group's remembered value. */
object GroupHelpers {
    @JvmStatic
    fun switchGroup(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Boolean, key: Int): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
